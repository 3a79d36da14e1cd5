/*
 * Shows platform trade records in a list, one row per DataListBean with its time, price and traded
 * quantity. Each record's getMyType value is the row type: type 0 rows are filled with trade data,
 * and binding a type 1 row fills nothing and fires the callback listener given to the constructor.
 */
package cn.com.eldaria.oilcard.adapter;

import android.content.Context;
import android.view.View;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.AbsRecyclerViewAdapter;
import cn.com.eldaria.oilcard.base.OnAdapterCallbackListener;
import cn.com.eldaria.oilcard.model.PlatformBuySellRecordsEntity;
import cn.com.eldaria.oilcard.util.PhoneUtil;

/**
 * 平台交易适配器
 */
public class PlatformBuyAdapter extends AbsRecyclerViewAdapter<PlatformBuySellRecordsEntity.DataBean.DataListBean> {

    /**
     * Called whenever a type 1 row is bound.
     */
    private OnAdapterCallbackListener callbackListener;
    private View.OnClickListener clickListener;
    private Context mContext;

    public PlatformBuyAdapter(Context context, OnAdapterCallbackListener callbackListener) {
        // Besides the record layout, the base adapter receives a next-page loading layout and an
        // empty-view layout.
        super(context, R.layout.item_buy_sell, R.layout.item_next_page_loading, R.layout.item_null_view);
        this.clickListener = clickListener;
        this.callbackListener = callbackListener;
        this.mContext = context;
    }

    @Override
    public int getItemType(PlatformBuySellRecordsEntity.DataBean.DataListBean dataEntity) {
        // This is the same value onBindHolder switches on, so the layout chosen for a row and the
        // way it is filled stay in step.
        return dataEntity.getMyType();
    }

    @Override
    public void onBindHolder(RecyclerViewHolder holder, PlatformBuySellRecordsEntity.DataBean.DataListBean dataListBean, int position) {

        int myType = dataListBean.getMyType();
        switch (myType) {
            case 0:
                // Only the first record shows the column titles (tv_TTime, tv_TPrice, tv_Tnum), so
                // the list's header travels with row 0.
                if (position == 0) {
                    holder.bindTextView(R.id.tv_Time, dataListBean.getTime() + "")
                            .bindTextView(R.id.tv_Price, PhoneUtil.handleBalance(dataListBean.getPrice() + "", 2))
                            .bindTextView(R.id.tv_num, dataListBean.getTradeNum() + "")
                            .setViewVisible(R.id.tv_TTime, View.VISIBLE)
                            .setViewVisible(R.id.tv_TPrice, View.VISIBLE)
                            .setViewVisible(R.id.tv_Tnum, View.VISIBLE);
                } else {
                    // Later rows hide the titles explicitly, because a recycled holder that last
                    // showed row 0 would otherwise keep them visible.
                    holder.bindTextView(R.id.tv_Time, dataListBean.getTime())
                            .bindTextView(R.id.tv_Price, PhoneUtil.handleBalance(dataListBean.getPrice() + "", 2))
                            .bindTextView(R.id.tv_num, dataListBean.getTradeNum() + "")
                            .setViewVisible(R.id.tv_TTime, View.GONE)
                            .setViewVisible(R.id.tv_TPrice, View.GONE)
                            .setViewVisible(R.id.tv_Tnum, View.GONE);
                }
                break;
            case 1:
                // A loading row has no views to fill; reaching it during binding is the signal
                // handed to the owner.
                callbackListener.onCallback();
                break;

        }

    }
}
