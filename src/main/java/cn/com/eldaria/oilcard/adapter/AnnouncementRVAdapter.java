/*
 * Binds news rows to the notice layout: headline, creation date and a read count. Three layouts
 * are registered with the base adapter.
 */
package cn.com.eldaria.oilcard.adapter;

import android.content.Context;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.AbsRecyclerViewAdapter;
import cn.com.eldaria.oilcard.base.OnAdapterCallbackListener;
import cn.com.eldaria.oilcard.model.NewsEntity;

public class AnnouncementRVAdapter extends AbsRecyclerViewAdapter<NewsEntity.DataEntity.RowsEntity> {
    private OnAdapterCallbackListener callbackListener;

    public AnnouncementRVAdapter(Context context) {
        super(context, new int[]{R.layout.recyclerview_notice_message, R.layout.item_next_page_loading, R.layout.item_page_bottom});
    }

    @Override
    public void onBindHolder(RecyclerViewHolder holder, NewsEntity.DataEntity.RowsEntity d, int position) {

        // The count is appended right after the label with no space, so a pv of 12 reads "阅读数12".
        holder.bindTextView(R.id.tv_notice_message_content, d.getFullhead())
                .bindTextView(R.id.tv_notice_message_time, d.getCreatedate())
                .bindTextView(R.id.tv_redNum,"阅读数"+d.getPv());

    }


}
