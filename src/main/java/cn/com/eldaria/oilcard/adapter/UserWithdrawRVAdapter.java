/*
 * Lists withdrawal entries in the fund details, each row with a description, time and amount. The
 * entity's type picks the row kind, and binding a type 1 row fires the callback listener so the
 * owner can load the next page.
 */
package cn.com.eldaria.oilcard.adapter;

import android.content.Context;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.AbsRecyclerViewAdapter;
import cn.com.eldaria.oilcard.base.OnAdapterCallbackListener;
import cn.com.eldaria.oilcard.model.PageUserWithdrawEntity;

/**
 * 资金明细适配器
 */
public class UserWithdrawRVAdapter extends AbsRecyclerViewAdapter<PageUserWithdrawEntity.DataEntity.RowsEntity> {

    private OnAdapterCallbackListener callbackListener;//加载更多回调
    private Context mContext;

    public UserWithdrawRVAdapter(Context context, OnAdapterCallbackListener callbackListener) {
        // Uses the same row layout as the recharge list, plus next-page loading and page-bottom
        // rows.
        super(context, R.layout.recyclerview_withdraw, R.layout.item_next_page_loading, R.layout.item_page_bottom);
        this.callbackListener = callbackListener;
        this.mContext = context;
    }

    @Override
    public int getItemType(PageUserWithdrawEntity.DataEntity.RowsEntity dataEntity) {
        // Feeds the same type value that onBindHolder switches on.
        return dataEntity.getType();
    }

    @Override
    public void onBindHolder(RecyclerViewHolder holder, PageUserWithdrawEntity.DataEntity.RowsEntity data, int position) {
        switch (data.getType()) {
            // 正常信息
            case 0:
                // The amount is prefixed with "-" to mark money going out, so an operate value of
                // 100 shows as "-100".
                holder.bindTextView(R.id.tv_text, data.getDescription())
                        .bindTextView(R.id.tv_time, data.getCreatedate())
                        .bindTextView(R.id.tv_money, "-" + data.getOperatevalue() + "");
                break;
            // 是否提供底部信息
            case 1:
                //显示加载更多
                callbackListener.onCallback();
                break;
        }
    }
}
