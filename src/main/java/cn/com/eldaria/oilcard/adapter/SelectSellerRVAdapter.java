/*
 * Lists the user's holdings for choosing what to sell, each row one line of text made from the
 * stock name and its code.
 */
package cn.com.eldaria.oilcard.adapter;

import android.content.Context;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.AbsRecyclerViewAdapter;
import cn.com.eldaria.oilcard.model.MyPositionEntity;

/**
 * 挂单卖出--我的持仓适配器
 */
public class SelectSellerRVAdapter extends AbsRecyclerViewAdapter<MyPositionEntity.DataEntity> {
    public SelectSellerRVAdapter(Context context) {
        super(context, R.layout.item_text_center);
    }

    @Override
    public void onBindHolder(RecyclerViewHolder holder, MyPositionEntity.DataEntity dataEntity, int position) {
        // The name and the code are joined by a single space.
        holder.bindTextView(R.id.tv_addressItem, dataEntity.getStockName() + " " + dataEntity.getCode());
    }
}
