/*
 * Displays withdrawal history with a single row layout. Type 0 rows show date, amount, a two-state
 * status and a cancel control. Binding a type 1 row triggers the owner's callback. The group view
 * ll_children is shown only at adapter position 0.
 */
package cn.com.eldaria.oilcard.adapter;

import android.content.Context;
import android.view.View;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.AbsRecyclerViewAdapter;
import cn.com.eldaria.oilcard.base.OnAdapterCallbackListener;
import cn.com.eldaria.oilcard.model.WithdrawListEntity;

public class WithdrawHistoryRVAdapter extends AbsRecyclerViewAdapter<WithdrawListEntity.DataBean.DataListBean> {
    private OnAdapterCallbackListener callbackListener;

    public WithdrawHistoryRVAdapter(Context context, OnAdapterCallbackListener callbackListener) {
        super(context, new int[]{
                R.layout.recyclerview_withdrawal_history});
        this.callbackListener = callbackListener;
    }

    @Override
    public void onBindHolder(RecyclerViewHolder holder, WithdrawListEntity.DataBean.DataListBean dataBean, int position) {
        switch (dataBean.getType()) {
            case 0:
                // Both branches set visibility explicitly because RecyclerView reuses holders. A
                // holder first bound at position 0 and later at position 7 would otherwise keep
                // ll_children visible.
                if (position == 0) {
                    holder.setViewVisible(R.id.ll_children, View.VISIBLE);
                } else {
                    holder.setViewVisible(R.id.ll_children, View.GONE);
                }
                holder.bindTextView(R.id.tv_date, dataBean.getCreateDate())
                        .bindTextView(R.id.tv_withdraw_much, dataBean.getOperateValue() + "")
                        .bindTextView(R.id.tv_withdraw_status, dataBean.getWithdrawMark() == 2 ? "已提现" : "冻结中")
                        .setViewVisible(R.id.tv_withdrawal_cancel, dataBean.getWithdrawMark() == 2 ? View.INVISIBLE : View.VISIBLE)
                        .setOnClickListener(R.id.tv_withdrawal_cancel);
                break;
            case 1:
                callbackListener.onCallback();
                break;
        }
    }
}
