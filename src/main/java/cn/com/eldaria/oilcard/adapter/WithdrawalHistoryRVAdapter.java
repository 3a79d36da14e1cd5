/*
 * Displays commission records as compact rows. Each type 0 row shows the code, a "price/quantity"
 * pair, a remark, and a time taken from the creation date. A buy or sell icon is chosen from the
 * flag. The cancel button is hidden but still wired and tagged. Binding a type 1 row calls the
 * owner's callback.
 */
package cn.com.eldaria.oilcard.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.AbsRecyclerViewAdapter;
import cn.com.eldaria.oilcard.base.OnAdapterCallbackListener;
import cn.com.eldaria.oilcard.model.GetCommissionRecordsEntity;

public class WithdrawalHistoryRVAdapter extends AbsRecyclerViewAdapter<GetCommissionRecordsEntity.DataBean.DataListBean> {
    private View.OnClickListener clickListener;
    private OnAdapterCallbackListener callbackListener;
    private Context mContext;

    public WithdrawalHistoryRVAdapter(Context context, View.OnClickListener clickListener, OnAdapterCallbackListener callbackListener) {
        super(context, new int[]{
                R.layout.recyclerview_withdrawal, R.layout.item_next_page_loading, R.layout.item_page_bottom});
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
                // tv_avg_price holds the code here, and tv_deal_with holds price and quantity
                // joined by "/". The submit layout and action type are reset on every bind because
                // holders are reused.
                holder.bindTextView(R.id.tv_avg_price, dataBean.getCode() + "")
                        .bindTextView(R.id.tv_deal_with, dataBean.getPrice() + "/" + dataBean.getQuantity())
                        .setViewVisible(R.id.ll_all_submit_layout, View.VISIBLE)
                        .setViewVisible(R.id.tv_action_type, View.GONE)
                        .bindTextView(R.id.tv_deal_stauts, dataBean.getRemark());
                // For a creation date such as "d 12:05:30", the split gives ["d", "12:05:30"] and
                // index 1 is shown. A null or empty date, or one with no space, shows an empty
                // time.
                TextView tvTime = (TextView) holder.getView(R.id.tv_commission_time);
                TextView tvDrawalBtn = (TextView) holder.getView(R.id.tv_cancle);
                // show only the time part of "date time"
                if (!TextUtils.isEmpty(dataBean.getCreateDate()) && dataBean.getCreateDate().contains(" "))
                    tvTime.setText(dataBean.getCreateDate().split(" ")[1]);
                else
                    tvTime.setText("");
                // This list matches the flag "买入" (buy in), not the "买" used by the head adapter.
                // Other flags, and null, get the sell icon.
                if ("买入".equals(dataBean.getFlag())) {
                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_buy_gray);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
                    tvTime.setCompoundDrawables(drawable, null, null, null);
                } else {
                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_seller_gray);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
                    tvTime.setCompoundDrawables(drawable, null, null, null);
                }
                // The cancel button is GONE for every row, yet it still receives the shared
                // listener and a position tag.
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
