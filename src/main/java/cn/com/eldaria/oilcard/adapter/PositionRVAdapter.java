/*
 * Lists the user's holdings, one row per MyPositionEntity.DataEntity with name, balance, frozen
 * shares and market value, in a single layout with no loading or footer rows.
 */
package cn.com.eldaria.oilcard.adapter;

import android.content.Context;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.AbsRecyclerViewAdapter;
import cn.com.eldaria.oilcard.model.MyPositionEntity;

/**
 * 我的持仓适配器
 */
public class PositionRVAdapter extends AbsRecyclerViewAdapter<MyPositionEntity.DataEntity> {


    public PositionRVAdapter(Context context) {
        super(context, R.layout.recyclerview_position);
    }

    @Override
    public void onBindHolder(RecyclerViewHolder holder,
                             MyPositionEntity.DataEntity data, int position) {
        // Both the whole row and the pickup button are registered for clicks. The button is
        // selected when (balance - frozen) / quantity is positive: balance 25, frozen 5, quantity
        // 10 gives 2, selected, while balance equal to frozen gives 0, not selected.
        holder.bindTextView(R.id.tv_stock_name, data.getStockName())
                .bindTextView(R.id.tv_position_num, data.getBalance() + "")
                .bindTextView(R.id.tv_locked_position, data.getFreezeShares() + "")
                .bindTextView(R.id.tv_city_price, data.getMarketValue() + "")
                .setOnClickListener(R.id.ll)
                .setOnClickListener(R.id.tv_pickup_goods)
                .setViewSelected(R.id.tv_pickup_goods, (data.getBalance() - data.getFreezeShares()) / data.getQuantity() > 0);
    }

}
