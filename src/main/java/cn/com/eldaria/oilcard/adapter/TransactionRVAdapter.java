/*
 * Lists transaction records with code, flag, quantity and amount per row. It passes a single
 * layout to the base adapter. In onBindHolder a type 1 entry fills no views and fires the callback
 * listener instead.
 */
package cn.com.eldaria.oilcard.adapter;

import android.content.Context;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.AbsRecyclerViewAdapter;
import cn.com.eldaria.oilcard.base.OnAdapterCallbackListener;
import cn.com.eldaria.oilcard.model.GetTransactionEntity;

/**
 * 交易记录
 */
public class TransactionRVAdapter extends AbsRecyclerViewAdapter<GetTransactionEntity.DataEntity.DataListEntity> {

    private OnAdapterCallbackListener callbackListener;


    public TransactionRVAdapter(Context context, OnAdapterCallbackListener callbackListener) {
        // No loading or footer layouts are given here, unlike the paged adapters beside it.
        super(context, R.layout.recyclerview_transaction);
        this.callbackListener = callbackListener;
    }


    @Override
    public void onBindHolder(RecyclerViewHolder holder, GetTransactionEntity.DataEntity.DataListEntity dataEntity, int position) {
        switch (dataEntity.getType()) {
            // 正常信息
            case 0:
                // Each value, the flag included, is turned into text with + "", so a quantity of 3
                // shows as "3".
                holder.bindTextView(R.id.tv_Name, dataEntity.getCode() + "")
                        .bindTextView(R.id.tv_Type, dataEntity.getFlag()+"")
                        .bindTextView(R.id.tv_Num, dataEntity.getQuantity() + "")
                        .bindTextView(R.id.tv_Price, dataEntity.getAmount() + "");
                break;
            // 是否提供底部信息
            case 1:
                //显示加载更多
                callbackListener.onCallback();
                break;
        }
    }
}
