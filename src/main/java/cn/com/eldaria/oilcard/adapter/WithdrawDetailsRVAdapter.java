/*
 * Displays a user's withdrawal records. Type 0 rows get a status, a description, a signed and
 * formatted amount, and a creation time. Binding a type 1 row calls the owner's callback, and rows
 * of any other type are left unbound. When an empty view is set, one empty slot is reported if the
 * data is null or has no rows.
 */
package cn.com.eldaria.oilcard.adapter;

import android.content.Context;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.AbsRecyclerViewAdapter;
import cn.com.eldaria.oilcard.base.OnAdapterCallbackListener;
import cn.com.eldaria.oilcard.model.UserIntegralEntity;
import cn.com.eldaria.oilcard.util.PhoneUtil;

public class WithdrawDetailsRVAdapter extends AbsRecyclerViewAdapter<UserIntegralEntity.DataEntity.RowsEntity> {
    private OnAdapterCallbackListener callbackListener;
    private int emptyHeight;

    public WithdrawDetailsRVAdapter(Context context, OnAdapterCallbackListener
            callbackListener) {
        super(context, new int[]{
                R.layout.recyclerview_account_record, R.layout
                .item_next_page_loading, R.layout.item_page_bottom});
        this.callbackListener = callbackListener;
    }

    @Override
    public int getItemType(UserIntegralEntity.DataEntity.RowsEntity rowsEntity) {
        return rowsEntity.getType();
    }

    @Override
    public int getEmptyCount() {
        return data == null ? (getEmptyView() == null ? 0 : 1) :
                (getEmptyView() == null ? 0 : (data.size() == 0 ? 1 : 0));
    }

    @Override
    public void onBindHolder(RecyclerViewHolder holder, UserIntegralEntity.DataEntity
            .RowsEntity dataBean, int position) {
        switch (dataBean.getType()) {
            case 0:
                // The withdrawal mark picks the texts and the sign. Mark 1 (withdrawal returned)
                // shows "+" and mark 2 (withdrawal succeeded) shows "-". Any other mark, including
                // 0, is treated as "applying" and also shows "-". Every case shows the operate
                // fee, not the operate value.
                switch (dataBean.getWithdrawmark()) {
                    //提现退回
                    case 1:
                        holder.bindTextView(R.id.tv_accountItemType, "交易状态：提现退回").bindTextView(R.id.tv_descripe, "用户提现申请：提现被退回")
                                .bindTextView(R.id.tv_accountItemMoney, "+" + PhoneUtil.handleDecimal2(dataBean.getOperatefee()));
                        break;
                    case 2:
                        holder.bindTextView(R.id.tv_accountItemType, "交易状态：提现成功").bindTextView(R.id.tv_descripe, "用户提现申请：提现成功")
                                .bindTextView(R.id.tv_accountItemMoney, "-" + PhoneUtil.handleDecimal2(dataBean.getOperatefee()));
                        break;
                    default:
                        holder.bindTextView(R.id.tv_accountItemType, "交易状态：申请中").bindTextView(R.id.tv_descripe, "用户提现申请：申请中")
                                .bindTextView(R.id.tv_accountItemMoney, "-" + PhoneUtil.handleDecimal2(dataBean.getOperatefee()));
                        break;
                }
                // Bound after the inner switch, so the time is set whatever the mark is.
                holder.bindTextView(R.id.tv_accountItemTime, dataBean.getCreatedate());
                break;
            // This row carries no fields, so binding it only notifies the listener.
            case 1:
                callbackListener.onCallback();
                break;
        }
    }

}
