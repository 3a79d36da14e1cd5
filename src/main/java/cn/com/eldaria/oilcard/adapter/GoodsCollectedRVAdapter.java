/*
 * Binds a user's collected goods into a list whose rows are either goods cards or a trailing row
 * that only notifies a callback when it is bound. The row type read from the data picks the branch
 * in onBindHolder. The isDisplay flag, set from outside, decides whether goods cards show their
 * selection marker. Clicks that reach onClick are handed, with the clicked view, to the listener
 * given through setGoodsViewListener.
 */
package cn.com.eldaria.oilcard.adapter;

import android.content.Context;
import android.view.View;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.AbsRecyclerViewAdapter;
import cn.com.eldaria.oilcard.base.OnAdapterCallbackListener;
import cn.com.eldaria.oilcard.model.GetCollectedCommodityEntity;

public class GoodsCollectedRVAdapter extends AbsRecyclerViewAdapter<GetCollectedCommodityEntity.DataBean.RowsBean> implements View.OnClickListener {

    private OnAdapterCallbackListener callbackListener;
    private OnAdapterGoodsViewListener goodsViewListener;
    private int mPosition;
    private boolean isDisplay;


    public GoodsCollectedRVAdapter(Context context, OnAdapterCallbackListener callbackListener) {
        // The three layouts are passed in the order goods card, next-page loading, page bottom.
        super(context, new int[]{R.layout.recycler_collection_goods, R.layout.item_next_page_loading, R.layout.item_page_bottom});
        this.callbackListener = callbackListener;
    }

    @Override
    public int getItemType(GetCollectedCommodityEntity.DataBean.RowsBean data) {
        return data.getType();
    }

    @Override
    public void onBindHolder(AbsRecyclerViewAdapter.RecyclerViewHolder holder, final GetCollectedCommodityEntity.DataBean.RowsBean rowsBean, final int position) {
        // Type 0 fills a goods card and type 1 only notifies callbackListener; any other type,
        // such as 2, binds nothing here.
        switch (rowsBean.getType()) {
            case 0:
                // The marker's selected state mirrors isDel(), and the price appends the auction
                // unit, e.g. price 12.5 and unit "kg" give "¥12.5/kg".
                holder.bindSimpleDraweeViewBase(R.id.sdv_storeItemImg, rowsBean.getFilepath())
                        .setOnClickListener(R.id.iv_selected)
                        .setOnClickListener(R.id.ll_goods_layout)
                        .setViewSelected(R.id.iv_selected, rowsBean.isDel())
                        .bindTextView(R.id.tv_goodsName, rowsBean.getStockname())
                        .bindTextView(R.id.tv_support_wechats, "流通量：" + rowsBean.getLiquidity() + rowsBean.getAuctionunit())
                        .bindTextView(R.id.tv_storeItemAddress, "¥" + rowsBean.getPrice() + "/" + rowsBean.getAuctionunit());

                if (isDisplay) {//显示编辑按钮
                    holder.setViewVisible(R.id.iv_selected, View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the marker's space, so the card does not
                    // shift when edit mode is toggled.
                    holder.setViewVisible(R.id.iv_selected, View.INVISIBLE);
                }

                break;
            case 1:
                callbackListener.onCallback();
                break;
        }
    }

    @Override//删除收藏
    public void onClick(View view) {
        // setGoodsViewListener must have been called before any click arrives, because the
        // listener is used without a null check.
        goodsViewListener.goodsCancelCollect(view);
    }

    public interface OnAdapterGoodsViewListener {
        void goodsCancelCollect(View view);
    }

    public void setGoodsViewListener(OnAdapterGoodsViewListener listener) {
        goodsViewListener = listener;
    }

    /**
     * Only rows bound after this call pick up the new value.
     */
    public void setIsDisplay(boolean isDisplay) {
        this.isDisplay = isDisplay;
    }
}
