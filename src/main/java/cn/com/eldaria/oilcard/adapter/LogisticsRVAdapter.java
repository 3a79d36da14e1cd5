/*
 * Binds logistics tracking steps, each with a status and a time. The step at position 0 is
 * highlighted with red text and a red dot, and every other step uses gray text and a gray dot.
 */
package cn.com.eldaria.oilcard.adapter;

import android.content.Context;
import android.widget.TextView;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.AbsRecyclerViewAdapter;
import cn.com.eldaria.oilcard.model.LogisticsQuery_AppEntity;

public class LogisticsRVAdapter extends AbsRecyclerViewAdapter<LogisticsQuery_AppEntity.DataBean.ListBean>{
    private static final int TYPE_CURR = 0;
    private static final int TYPE_NORMAL = 1;
    Context mContext;

    public LogisticsRVAdapter(Context context) {
        super(context, new int[]{R.layout.item_logistic_info});
        this.mContext = context;
    }

    @Override
    public void onBindHolder(RecyclerViewHolder holder, LogisticsQuery_AppEntity.DataBean.ListBean data, int position) {
        TextView title_tv = (TextView) holder.getView(R.id.accept_station_tv);
        TextView msg_tv = (TextView) holder.getView(R.id.accept_time_tv);

        // Only adapter position 0 is highlighted, so the order of the list decides which step is
        // shown as current.
        if (position == 0) {
            title_tv.setTextColor(mContext.getResources().getColor(R.color.colorRed));
            holder.bindImageView(R.id.iv_dot,R.drawable.dot_red);
        }else {
            title_tv.setTextColor(mContext.getResources().getColor(R.color.colorGray));
            holder.bindImageView(R.id.iv_dot,R.drawable.dot_gray);
        }

        // The text is set after the colour, so the colour applies whatever the status text is.
        holder.bindTextView(R.id.accept_station_tv, data.getStatus())
                .bindTextView(R.id.accept_time_tv, data.getTime());
    }

}
