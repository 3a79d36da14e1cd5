/*
 * Shows position entries as a paged list, passing three row layouts to the base adapter and
 * reporting each entry's own type from getItemType. Type 0 entries show holdings data; binding a
 * type 1 entry notifies the callback listener instead; other types bind nothing.
 */
package cn.com.eldaria.oilcard.adapter;

import android.content.Context;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.AbsRecyclerViewAdapter;
import cn.com.eldaria.oilcard.base.OnAdapterCallbackListener;
import cn.com.eldaria.oilcard.model.PositionEntity;
import cn.com.eldaria.oilcard.util.PhoneUtil;

public class AllGoodsRVAdapter extends AbsRecyclerViewAdapter<PositionEntity.DataBean.DataListBean> {
    private OnAdapterCallbackListener callbackListener;
    private boolean isDisplay;
    private int mPosition;


    public AllGoodsRVAdapter(Context context, OnAdapterCallbackListener callbackListener) {
        super(context, new int[]{R.layout.recyclerview_all_goods, R.layout.item_next_page_loading, R.layout.item_page_bottom});
        this.callbackListener = callbackListener;

    }

    @Override
    public int getItemType(PositionEntity.DataBean.DataListBean d) {
        return d.getType();
    }

    @Override
    public void onBindHolder(RecyclerViewHolder holder, final PositionEntity.DataBean.DataListBean d, int position) {
        switch (d.getType()) {
            case 0:
                // The name and balance are shown as given, while market value and the XiaoFei
                // amount are formatted through handleDecimal2.
                holder.bindTextView(R.id.tv_name, d.getStockName())
                        .bindTextView(R.id.tv_price, PhoneUtil.handleDecimal2(d.getMarketValue()))
                        .bindTextView(R.id.tv_num, PhoneUtil.handleDecimal2(d.getXiaoFei()))
                        .bindTextView(R.id.tv_balance, d.getBalance());
                break;
            case 1:
                // Runs each time a type 1 row is bound, so the owner hears about it every time
                // that row comes into view.
                callbackListener.onCallback();
                break;
            default:
                break;
        }


    }

}
