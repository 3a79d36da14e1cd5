/*
 * Displays revocable buy/sell orders. Each type 0 row binds prices, quantities, date and code,
 * then marks the code view with a buy or sell icon. The row's cancel button is wired to a shared
 * click listener and tagged with its adapter position. Binding a type 1 row calls the owner's
 * callback. The context is kept so that icons can be loaded while binding.
 */
package cn.com.eldaria.oilcard.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.AbsRecyclerViewAdapter;
import cn.com.eldaria.oilcard.base.OnAdapterCallbackListener;
import cn.com.eldaria.oilcard.model.RevokeBuySellEntity;

public class WithdrawalHeadRVAdapter extends AbsRecyclerViewAdapter<RevokeBuySellEntity.DataBean.DataListBean> {
    private View.OnClickListener clickListener;
    private OnAdapterCallbackListener callbackListener;
    private Context mContext;

    /**
     * The click listener is shared by every row's cancel button, and the callback listener
     * receives type 1 row bindings.
     */
    public WithdrawalHeadRVAdapter(Context context, View.OnClickListener clickListener, OnAdapterCallbackListener callbackListener) {
        super(context, new int[]{
                R.layout.recyclerview_withdrawal_head, R.layout.item_next_page_loading,R.layout.item_null_view});
        this.clickListener = clickListener;
        this.callbackListener = callbackListener;
        this.mContext = context;
    }

    @Override
    public int getItemType(RevokeBuySellEntity.DataBean.DataListBean dataListBean) {
        return dataListBean.getType();
    }

    @Override
    public void onBindHolder(RecyclerViewHolder holder, RevokeBuySellEntity.DataBean.DataListBean dataBean, int position) {
        switch (dataBean.getType()) {
            case 0:
                holder.bindTextView(R.id.tv_avg_price, dataBean.getAvgPrice() + "").bindTextView(R.id.tv_tender_price, dataBean.getPrice() + "")
                        .bindTextView(R.id.tv_tender_num, dataBean.getQuantity() + "").bindTextView(R.id.tv_date_time, dataBean.getCreateDate())
                        .bindTextView(R.id.tv_deal_with, dataBean.getCompletedQuantity() + "");
                TextView tvTime = (TextView) holder.getView(R.id.tv_commission_time);
                TextView tvDrawalBtn = (TextView) holder.getView(R.id.tv_cancle);
                // Despite its id, tv_commission_time shows the order code, and its left icon marks
                // the side.
                tvTime.setText(dataBean.getCode());
                // Only the exact flag "买" (buy) gets the buy icon. Any other flag, including null,
                // gets the sell icon.
                if ("买".equals(dataBean.getFlag())) {
                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_buy_gray);
                    // setCompoundDrawables draws a drawable within its own bounds, so the bounds
                    // are set first. Width comes from the intrinsic width and height from the
                    // minimum height.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
                    tvTime.setCompoundDrawables(drawable, null, null, null);
                } else {
                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_seller_gray);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
                    tvTime.setCompoundDrawables(drawable, null, null, null);
                }
                tvDrawalBtn.setOnClickListener(clickListener);
                // The tag carries the position at bind time, so the shared listener can read it
                // from the clicked view to find the row.
                tvDrawalBtn.setTag(position);
                break;
            case 1:
                callbackListener.onCallback();
                break;
        }
    }
}
