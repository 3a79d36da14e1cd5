/*
 * Binds user log messages with title, time and content, marking unread ones through the read
 * marker's selected state. A row of type 1 only notifies callbackListener when bound, and other
 * types bind nothing.
 */
package cn.com.eldaria.oilcard.adapter;

import android.content.Context;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.AbsRecyclerViewAdapter;
import cn.com.eldaria.oilcard.base.OnAdapterCallbackListener;
import cn.com.eldaria.oilcard.model.UserLogEntity;

public class LogRVAdapter extends AbsRecyclerViewAdapter<UserLogEntity.DataEntity.RowsEntity> {

    private OnAdapterCallbackListener callbackListener;

    public LogRVAdapter(Context context, OnAdapterCallbackListener callbackListener) {
        super(context, new int[]{R.layout.recyclerview_log, R.layout.item_next_page_loading, R.layout.item_page_bottom});
        this.callbackListener = callbackListener;
    }


    @Override
    public int getItemType(UserLogEntity.DataEntity.RowsEntity data) {
        return data.getType();
    }

    @Override
    public void onBindHolder(AbsRecyclerViewAdapter.RecyclerViewHolder holder, UserLogEntity.DataEntity.RowsEntity rows, int position) {
        switch (rows.getType()) {
            case 0:
                // The log id and the read marker view are stored as tags on the item under
                // tag_relation and tag_relation2. Code that reads these tags gets the message id
                // and the marker to update without looking anything up again.
                holder.setItemTag(R.id.tag_relation, rows.getLogid())
                        .setItemTag(R.id.tag_relation2, holder.getView(R.id.iv_logItemRead))
                        .setViewSelected(R.id.iv_logItemRead, rows.getReadmark() == 0)
                        .bindTextView(R.id.tv_logItemTitle, rows.getTitle())
                        .bindTextView(R.id.tv_logItemTime, rows.getCreatedate())
                        .bindTextView(R.id.tv_logItemContent, rows.getContent());
                break;

            case 1:
                callbackListener.onCallback();
                break;
        }
    }
}
