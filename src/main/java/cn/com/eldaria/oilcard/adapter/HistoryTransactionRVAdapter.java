/*
 * Binds a user's trade history, with each row showing code, time, price, quantity, buy or sell
 * flag and amount. A fee line appears only on sell trades. Rows of type 1 only notify
 * callbackListener when bound, and other types bind nothing.
 */
package cn.com.eldaria.oilcard.adapter;

import android.content.Context;
import android.view.View;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.AbsRecyclerViewAdapter;
import cn.com.eldaria.oilcard.base.OnAdapterCallbackListener;
import cn.com.eldaria.oilcard.model.GetTransactionEntity;

public class HistoryTransactionRVAdapter extends AbsRecyclerViewAdapter<GetTransactionEntity.DataEntity.DataListEntity> {

    private OnAdapterCallbackListener callbackListener;
    private int mPosition;
    private boolean isDisplay;


    public HistoryTransactionRVAdapter(Context context, OnAdapterCallbackListener callbackListener) {
        super(context, new int[]{R.layout.recyclerview_history_transaction, R.layout.item_next_page_loading, R.layout.item_page_bottom});
        this.callbackListener = callbackListener;
    }

    @Override
    public int getItemType(GetTransactionEntity.DataEntity.DataListEntity data) {
        return data.getType();
    }

    @Override
    public void onBindHolder(AbsRecyclerViewAdapter.RecyclerViewHolder holder, GetTransactionEntity.DataEntity.DataListEntity dataListEntity, int position) {

        switch (dataListEntity.getType()) {
            case 0:
                // The flag text is bound as-is into tv_status before the switch below uses it to
                // decide on the fee line.
                holder.setOnClickListener(R.id.ll_main_layout)
                        .bindTextView(R.id.tv_name, (dataListEntity.getCode()))
                        .bindTextView(R.id.tv_time, (dataListEntity.getCreateDate()))
                        .bindTextView(R.id.tv_price, (dataListEntity.getPrice() + ""))
                        .bindTextView(R.id.tv_num, (dataListEntity.getQuantity() + ""))
                        .bindTextView(R.id.tv_status, (dataListEntity.getFlag()))
                        .bindTextView(R.id.tv_balance, (dataListEntity.getAmount() + ""));
                // The flag must match the buy or sell character exactly. Any other value leaves
                // tv_sxf untouched, and a null flag throws NullPointerException, as a switch on a
                // String does.
                switch (dataListEntity.getFlag()) {
                    case "买":
                        // Buy rows hide the fee but keep its space.
                        holder.setViewVisible(R.id.tv_sxf, View.INVISIBLE);
                        break;
                    case "卖":
                        // Sell rows show the fee in brackets, e.g. a fee of 1.5 gives "(手续费:1.5)".
                        holder.setViewVisible(R.id.tv_sxf, View.VISIBLE)
                                .bindTextView(R.id.tv_sxf, ("(手续费:" + dataListEntity.getFee() + ")"));
                        break;
                }
                break;
            case 1:
                callbackListener.onCallback();
                break;
        }
    }
}
