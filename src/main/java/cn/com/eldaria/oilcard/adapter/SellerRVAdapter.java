/*
 * Lists holdings on the sell-order screen, reusing the position layout but relabelling the action
 * button as 卖出. Unlike PositionRVAdapter, which selects the button only when free stock remains,
 * this adapter always shows it selected.
 */
package cn.com.eldaria.oilcard.adapter;

import android.content.Context;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.AbsRecyclerViewAdapter;
import cn.com.eldaria.oilcard.model.MyPositionEntity;

/**
 * 挂单卖出-我的持仓
 */
public class SellerRVAdapter extends AbsRecyclerViewAdapter<MyPositionEntity.DataEntity> {

    private int type;

    public SellerRVAdapter(Context context) {
        super(context, R.layout.recyclerview_position);
        this.type = type;
    }

    @Override
    public void onBindHolder(RecyclerViewHolder holder, MyPositionEntity.DataEntity data, int position) {
        // The row and the sell button are both registered for clicks. The button is selected for
        // every holding, whatever its frozen shares, so each row offers selling.
        holder.bindTextView(R.id.tv_stock_name, data.getStockName())
                .bindTextView(R.id.tv_position_num, data.getBalance() + "")
                .bindTextView(R.id.tv_locked_position, data.getFreezeShares() + "")
                .bindTextView(R.id.tv_city_price, data.getMarketValue() + "")
                .bindTextView(R.id.tv_pickup_goods, "卖出")
                .setOnClickListener(R.id.ll)
                .setOnClickListener(R.id.tv_pickup_goods)
                .setViewSelected(R.id.tv_pickup_goods, true);
    }
}
