/*
 * Displays commission records with the full order layout. Each type 0 row binds average price,
 * completed quantity, tender price and quantity, date, and remark. The code view is marked with a
 * buy or sell icon according to the flag. Cancel buttons are hidden but keep the shared listener
 * and a position tag. Binding a type 1 row calls the owner's callback.
 */
package cn.com.eldaria.oilcard.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.AbsRecyclerViewAdapter;
import cn.com.eldaria.oilcard.base.OnAdapterCallbackListener;
import cn.com.eldaria.oilcard.model.GetCommissionRecordsEntity;

public class WithdrawalRVAdapter extends AbsRecyclerViewAdapter<GetCommissionRecordsEntity.DataBean.DataListBean> {
    private View.OnClickListener clickListener;
    private OnAdapterCallbackListener callbackListener;
    private Context mContext;

    public WithdrawalRVAdapter(Context context, View.OnClickListener clickListener, OnAdapterCallbackListener callbackListener) {
        // Uses the same row layout as the head adapter, but its last layout is the page-bottom
        // view rather than the null view.
        super(context, new int[]{
                R.layout.recyclerview_withdrawal_head, R.layout.item_next_page_loading, R.layout.item_page_bottom});
        this.clickListener = clickListener;
        this.callbackListener = callbackListener;
        this.mContext = context;
    }

    @Override
    public int getItemType(GetCommissionRecordsEntity.DataBean.DataListBean dataListBean) {
        return dataListBean.getType();
    }

    @Override
    public void onBindHolder(RecyclerViewHolder holder, GetCommissionRecordsEntity.DataBean.DataListBean dataBean, int position) {
        switch (dataBean.getType()) {
            case 0:
                // The visibility of the submit layout and the action type is set on every bind, so
                // reused holders never keep another row's state.
                holder.bindTextView(R.id.tv_avg_price, dataBean.getAvgPrice() + "")
                        .bindTextView(R.id.tv_deal_with, dataBean.getCompletedQuantity() + "")
                        .bindTextView(R.id.tv_tender_price, dataBean.getPrice() + "")
                        .bindTextView(R.id.tv_tender_num, dataBean.getQuantity() + "")
                        .bindTextView(R.id.tv_date_time, dataBean.getCreateDate())
                        .setViewVisible(R.id.ll_all_submit_layout, View.VISIBLE)
                        .setViewVisible(R.id.tv_action_type, View.GONE)
                        .bindTextView(R.id.tv_deal_stauts, dataBean.getRemark());
                TextView tvTime = (TextView) holder.getView(R.id.tv_commission_time);
                TextView tvDrawalBtn = (TextView) holder.getView(R.id.tv_cancle);
                // tv_commission_time shows the order code, unlike the history adapter, where it
                // shows a time.
                tvTime.setText(dataBean.getCode());
                // Only "买入" selects the buy icon. Bounds are set before setCompoundDrawables,
                // which draws within those bounds.
                if ("买入".equals(dataBean.getFlag())) {
                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_buy_gray);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
                    tvTime.setCompoundDrawables(drawable, null, null, null);
                } else {
                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_seller_gray);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
                    tvTime.setCompoundDrawables(drawable, null, null, null);
                }
                // Hidden with GONE for every row, so the tag and listener take effect only if the
                // button is made visible elsewhere.
                tvDrawalBtn.setVisibility(View.GONE);
                tvDrawalBtn.setOnClickListener(clickListener);
                tvDrawalBtn.setTag(position);
                break;
            case 1:
                callbackListener.onCallback();
                break;
        }
    }
}
