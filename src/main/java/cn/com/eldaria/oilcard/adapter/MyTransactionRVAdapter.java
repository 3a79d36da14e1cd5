/*
 * Binds a user's open orders with average price, order price, quantity, time, filled quantity and
 * code, plus a cancel button. A buy or sell icon is drawn to the left of the code. The cancel
 * button passes clicks to the listener given to the constructor, tagged with the row position.
 * Rows of type 1 only notify callbackListener, and this adapter's third layout is a null view
 * rather than a page bottom.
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

public class MyTransactionRVAdapter extends AbsRecyclerViewAdapter<RevokeBuySellEntity.DataBean.DataListBean> {

    //取消委托
    private View.OnClickListener clickListener;
    /**
     * Notified each time a type-1 row is bound.
     */
    private OnAdapterCallbackListener callbackListener;
    private Context mContext;

    public MyTransactionRVAdapter(Context context, View.OnClickListener clickListener, OnAdapterCallbackListener callbackListener) {
        super(context, new int[]{R.layout.recyclerview_my_transaction, R.layout.item_next_page_loading, R.layout.item_null_view});
        this.clickListener = clickListener;
        this.callbackListener = callbackListener;
        this.mContext = context;
    }

    @Override
    public int getItemType(RevokeBuySellEntity.DataBean.DataListBean data) {
        return data.getType();
    }

    @Override
    public void onBindHolder(AbsRecyclerViewAdapter.RecyclerViewHolder holder, RevokeBuySellEntity.DataBean.DataListBean dataListBean, int position) {
        switch (dataListBean.getType()) {
            case 0:
                holder.bindTextView(R.id.tv_avg_price, (dataListBean.getAvgPrice() + ""))
                        .bindTextView(R.id.tv_tender_price, (dataListBean.getPrice() + ""))
                        .bindTextView(R.id.tv_tender_num, (dataListBean.getQuantity() + ""))
                        .bindTextView(R.id.tv_date_time, dataListBean.getCreateDate())
                        .bindTextView(R.id.tv_deal_with, (dataListBean.getCompletedQuantity() + ""));

                TextView commission_time = (TextView) holder.getView(R.id.tv_commission_time);
                TextView tv_drawal_btn = (TextView) holder.getView(R.id.tv_cancle);
                commission_time.setText(dataListBean.getCode());
                // Putting the constant first means a null flag goes to the sell branch instead of
                // throwing.
                if ("买".equals(dataListBean.getFlag())) {
                    Drawable drawable= mContext.getResources().getDrawable(R.drawable.ic_buy_gray);
                    // setCompoundDrawables draws nothing without bounds, so they are set here from
                    // the intrinsic width and the minimum height.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
                    commission_time.setCompoundDrawables(drawable,null,null,null);
                } else {
                    Drawable drawable= mContext.getResources().getDrawable(R.drawable.ic_seller_gray);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
                    commission_time.setCompoundDrawables(drawable,null,null,null);
                }
                // The tag is the adapter position at bind time, boxed as an Integer, so a listener
                // can read it back to find which order was tapped.
                tv_drawal_btn.setOnClickListener(clickListener);
                tv_drawal_btn.setTag(position);
                break;
            case 1:
                callbackListener.onCallback();
                break;
        }
    }
}
