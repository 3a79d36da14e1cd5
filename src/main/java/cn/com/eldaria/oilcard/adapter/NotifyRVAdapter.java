/*
 * Binds news rows with an image loaded from the file path, the headline and the creation time.
 * There is one layout and no item types.
 */
package cn.com.eldaria.oilcard.adapter;

import android.content.Context;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.AbsRecyclerViewAdapter;
import cn.com.eldaria.oilcard.model.NewsEntity;

public class NotifyRVAdapter extends AbsRecyclerViewAdapter<NewsEntity.DataEntity.RowsEntity> {

    public NotifyRVAdapter(Context context) {
        super(context, new int[]{R.layout.recycler_news});
    }

    @Override
    public void onBindHolder(AbsRecyclerViewAdapter.RecyclerViewHolder holder, NewsEntity.DataEntity.RowsEntity rowsEntity, int position) {
        // All three views are rebound for every row, so a reused view shows only the current
        // entry's content.
        holder.bindSimpleDraweeViewBase(R.id.sdv,rowsEntity.getFilepath())
                .bindTextView(R.id.tv_title,rowsEntity.getFullhead())
                .bindTextView(R.id.tv_time,rowsEntity.getCreatedate());
    }

}
