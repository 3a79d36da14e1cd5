/*
 * Fills the store's header menu with one cell per type entry, showing an icon and the type name.
 * Each cell is sized to one fifth of the screen width so that five fit across.
 */
package cn.com.eldaria.oilcard.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.AbsRecyclerViewAdapter;
import cn.com.eldaria.oilcard.base.OnAdapterCallbackListener;
import cn.com.eldaria.oilcard.model.StoreGVEntity;
import cn.com.eldaria.oilcard.util.PhoneUtil;

/**
 * 店铺头部菜单适配器
 */
public class StoreTypeAdapter extends AbsRecyclerViewAdapter<StoreGVEntity.DataEntity> {

    private OnAdapterCallbackListener callbackListener;

    public StoreTypeAdapter(Context context, OnAdapterCallbackListener callbackListener) {
        super(context, R.layout.item_store_head);
        this.callbackListener = callbackListener;
    }

    @Override
    public void onBindHolder(RecyclerViewHolder holder, StoreGVEntity.DataEntity dataEntity, int position) {
        // The item's root view is resized directly, not any child inside it.
        View view = holder.itemView;
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        // The width is forced on every bind: a 1080-pixel-wide screen, for example, gives
        // 216-pixel cells. The height wraps the content.
        layoutParams.width = PhoneUtil.getPhoneWidth(context) / 5;
        layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
        // Writing the params back makes the view apply the new size. The tags that follow pair
        // tag_relation2 with the type name and tag_url with the row position.
        view.setLayoutParams(layoutParams);

        //setItemTag用于存放这个id的值以备后用
        holder.setItemTag(R.id.tag_relation2, dataEntity.getTypeName())
                .setItemTag(R.id.tag_url, position)
                .bindSimpleDraweeView(R.id.sdv_headItemIcon, dataEntity.getFilePath())
                .bindTextView(R.id.tv_headItemText, dataEntity.getTypeName());

    }
}
