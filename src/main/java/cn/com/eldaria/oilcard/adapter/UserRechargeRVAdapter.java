/*
 * Lists the recharge entries in the fund details, each row with the recharge channel, time and
 * amount. Rows of type 1 are loading rows, and binding one fires the callback listener so the
 * owner can fetch the next page.
 */
package cn.com.eldaria.oilcard.adapter;

import android.content.Context;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.AbsRecyclerViewAdapter;
import cn.com.eldaria.oilcard.base.OnAdapterCallbackListener;
import cn.com.eldaria.oilcard.model.PageUserRechargeEntity;

/**
 * 资金明细--充值详细
 */
public class UserRechargeRVAdapter extends AbsRecyclerViewAdapter<PageUserRechargeEntity.DataEntity.RowsEntity> {

    private OnAdapterCallbackListener callbackListener;//加载更多回调
    private Context mContext;

    public UserRechargeRVAdapter(Context context, OnAdapterCallbackListener callbackListener) {
        // Reuses the withdrawal row layout and adds next-page loading and page-bottom rows.
        super(context, R.layout.recyclerview_withdraw, R.layout.item_next_page_loading, R.layout.item_page_bottom);
        this.callbackListener = callbackListener;
        this.mContext = context;
    }

    @Override
    public int getItemType(PageUserRechargeEntity.DataEntity.RowsEntity dataEntity) {
        // Feeds the same type value that onBindHolder switches on.
        return dataEntity.getType();
    }

    @Override
    public void onBindHolder(RecyclerViewHolder holder, PageUserRechargeEntity.DataEntity.RowsEntity data, int position) {
        switch (data.getType()) {
            // 正常信息
            case 0:
                // The amount is shown as it is, without the minus sign the withdrawal list adds.
                holder.bindTextView(R.id.tv_text, data.getRechargeinterface())
                        .bindTextView(R.id.tv_time, data.getCreatedate())
                        .bindTextView(R.id.tv_money, data.getRechargemoney() + "");
                break;
            case 1:
                //显示加载更多
                callbackListener.onCallback();
                break;
        }
    }
}
