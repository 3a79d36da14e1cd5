/*
 * Binds hot goods rows with image, name and price, plus a trailing row of type 1 that only
 * notifies callbackListener when bound. The three layouts are given in the order goods row,
 * next-page loading, page bottom.
 */
package cn.com.eldaria.oilcard.adapter;

import android.content.Context;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.AbsRecyclerViewAdapter;
import cn.com.eldaria.oilcard.base.OnAdapterCallbackListener;
import cn.com.eldaria.oilcard.model.GoodsEntity;

public class HotGoodsRVAdapter extends AbsRecyclerViewAdapter<GoodsEntity.DataEntity.RowsEntity> {

    private OnAdapterCallbackListener callbackListener;

    public HotGoodsRVAdapter(Context context, OnAdapterCallbackListener callbackListener) {
        super(context, new int[]{R.layout.recycler_hotgoods, R.layout.item_next_page_loading, R.layout.item_page_bottom});
        this.callbackListener = callbackListener;
    }

    @Override
    public int getItemType(GoodsEntity.DataEntity.RowsEntity data) {
        return data.getType();
    }

    @Override
    public void onBindHolder(AbsRecyclerViewAdapter.RecyclerViewHolder holder, GoodsEntity.DataEntity.RowsEntity rowsEntity, int position) {
        // Type 0 fills a goods row and type 1 notifies the listener; any other type binds nothing.
        switch (rowsEntity.getType()) {
            case 0:
                holder.bindSimpleDraweeViewBase(R.id.sdv_storeItemImg, rowsEntity.getFilepath())
                        .bindTextView(R.id.tv_goodsName, rowsEntity.getStockname())
                        .bindTextView(R.id.tv_price_point, "¥" + rowsEntity.getPrice())
                        .setOnClickListener(R.id.ll_goods_layout);
                break;
            case 1:
                callbackListener.onCallback();
                break;
        }
    }

}
