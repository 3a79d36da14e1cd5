/*
 * Shows the pickup-application history, each row with serial number, goods name, receipt method,
 * quantity and a status label. Row type 0 is a record. Type 1 is a loading row, and binding it
 * fires the callback listener.
 */
package cn.com.eldaria.oilcard.adapter;

import android.content.Context;
import android.widget.TextView;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.AbsRecyclerViewAdapter;
import cn.com.eldaria.oilcard.base.OnAdapterCallbackListener;
import cn.com.eldaria.oilcard.model.PickupApplicationEntity;

/**
 * 提货申请适配器
 */
public class TakeHistoryRVAdapter extends AbsRecyclerViewAdapter<PickupApplicationEntity.DataEntity.RowsEntity> {

    private OnAdapterCallbackListener callbackListener;

    public TakeHistoryRVAdapter(Context context, OnAdapterCallbackListener callbackListener) {
        // After the record layout come a next-page loading row and a page-bottom row.
        super(context, R.layout.recyclerview_take_history, R.layout.item_next_page_loading, R.layout.item_page_bottom);
        this.callbackListener = callbackListener;

    }

    @Override
    public int getItemType(PickupApplicationEntity.DataEntity.RowsEntity dataEntity) {
        return dataEntity.getType();
    }

    @Override
    public void onBindHolder(RecyclerViewHolder holder, PickupApplicationEntity.DataEntity.RowsEntity o, int position) {

        switch (o.getType()) {
            case 0:
                holder.bindTextView(R.id.tv_serialnumber, o.getSerialnumber())
                        .bindTextView(R.id.tv_code, o.getStocknamess())
                        .bindTextView(R.id.tv_receiptmethod, o.getReceiptmethod())
                        .bindTextView(R.id.tv_quantity, o.getQuantity() + "");
                // A mark of 0 shows 待发货 in colorWhiteBlue, and any other value shows 已完结 in
                // colorDeepGray. Text and colour are both set on every bind, so a recycled holder
                // always shows the right state.
                TextView tvMark = (TextView) holder.getView(R.id.tv_mark);
                tvMark.setText(o.getMark() == 0 ? "待发货" : "已完结");
                tvMark.setTextColor(o.getMark() == 0 ? context.getResources().getColor(R.color.colorWhiteBlue) : context.getResources().getColor(R.color.colorDeepGray));
                break;
            // 是否提供底部信息
            case 1:
                //显示加载更多
                callbackListener.onCallback();
                break;
        }
    }
}
