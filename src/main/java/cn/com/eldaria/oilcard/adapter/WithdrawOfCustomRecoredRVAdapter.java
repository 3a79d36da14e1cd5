/*
 * Displays custom withdrawal records. Type 0 rows bind a description, a creation time and a signed
 * amount. Binding a type 1 row calls the owner's callback, and other types bind nothing. Unlike
 * the details adapter, the amount comes from the operate value through handleDecimal.
 */
package cn.com.eldaria.oilcard.adapter;

import android.content.Context;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.AbsRecyclerViewAdapter;
import cn.com.eldaria.oilcard.base.OnAdapterCallbackListener;
import cn.com.eldaria.oilcard.model.UserIntegralEntity;
import cn.com.eldaria.oilcard.util.PhoneUtil;

public class WithdrawOfCustomRecoredRVAdapter extends AbsRecyclerViewAdapter<UserIntegralEntity.DataEntity.RowsEntity> {
    private OnAdapterCallbackListener callbackListener;
    private int emptyHeight;

    public WithdrawOfCustomRecoredRVAdapter(Context context, OnAdapterCallbackListener
            callbackListener) {
        super(context, new int[]{
                R.layout.recyclerview_custom_recored, R.layout
                .item_next_page_loading, R.layout.item_page_bottom});
        this.callbackListener = callbackListener;
    }

    @Override
    public int getItemType(UserIntegralEntity.DataEntity.RowsEntity rowsEntity) {
        return rowsEntity.getType();
    }

    @Override
    public void onBindHolder(RecyclerViewHolder holder, UserIntegralEntity.DataEntity
            .RowsEntity dataBean, int position) {
        switch (dataBean.getType()) {
            case 0:
                holder.bindTextView(R.id.tv_accountItemType, dataBean.getDescription())
                        .bindTextView(R.id.tv_accountItemTime, dataBean.getCreatedate())
                        .bindTextView(R.id.tv_accountItemMoney, (dataBean.getWithdrawmark() == 1 ? "+" : "-") +
                                PhoneUtil.handleDecimal(dataBean.getOperatevalue()));
                break;
            // Reaching this row notifies the listener, and no views are bound for it.
            case 1:
                callbackListener.onCallback();
                break;
        }
    }

}
