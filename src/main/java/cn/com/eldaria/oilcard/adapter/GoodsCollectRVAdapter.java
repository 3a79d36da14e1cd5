/*
 * Lists collected goods with image, name and a price prefixed with "￥". A selection marker's
 * visibility is switched for all rows at once through setVisibility, and the marker's selected
 * state comes from each entry's checked flag. Entries report their own type. A type 1 entry calls
 * the callback listener when bound instead of showing goods data.
 */
package cn.com.eldaria.oilcard.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.AbsRecyclerViewAdapter;
import cn.com.eldaria.oilcard.base.OnAdapterCallbackListener;
import cn.com.eldaria.oilcard.custom.GoodsCollectedEntity;

public class GoodsCollectRVAdapter extends AbsRecyclerViewAdapter<GoodsCollectedEntity.DataEntity> {
    private OnAdapterCallbackListener callbackListener;
    /**
     * Shared by all rows. It starts false, so markers stay hidden until setVisibility(true) is
     * called.
     */
    private boolean isVisibility;

    public GoodsCollectRVAdapter(Context context, OnAdapterCallbackListener callbackListener) {
        super(context, new int[]{R.layout.recyclerview_store_collect, R.layout.item_next_page_loading, R.layout.item_page_bottom});
        this.callbackListener = callbackListener;
        isVisibility = false;
    }

    @Override
    public int getItemType(GoodsCollectedEntity.DataEntity d) {
        return d.getType();
    }

    @Override
    public void onBindHolder(RecyclerViewHolder holder, GoodsCollectedEntity.DataEntity d, int position) {
        switch (d.getType()) {
            case 0:
                holder.bindSimpleDraweeViewBase(R.id.sdv_storeItemImg, d.getProductImg())
                        .bindTextView(R.id.tv_storeItemName, d.getProductName())
                        .bindTextView(R.id.tv_storeItemDistance, "￥"+d.getPrice());
                TextView radioButton = (TextView) holder.getView(R.id.iv_love_collecte);
                // The selected state is set on every bind, so recycled rows always match the
                // entry's checked flag.
                radioButton.setSelected(d.isChecked());
                radioButton.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
                break;
            case 1:
                callbackListener.onCallback();
                break;
        }
    }

    /**
     * Only stores the flag. Rows read it on their next bind, so the caller must refresh the list
     * (for example with notifyDataSetChanged) for the change to show.
     */
    public void setVisibility(boolean visibility) {
        isVisibility = visibility;
    }

}
