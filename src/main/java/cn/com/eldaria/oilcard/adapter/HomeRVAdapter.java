/*
 * Binds each market row on the home list with name, code, latest price, change and turnover,
 * colouring the three figures by the sign of the change. With a single layout and no item type,
 * every row is bound the same way.
 */
package cn.com.eldaria.oilcard.adapter;

import android.content.Context;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.AbsRecyclerViewAdapter;
import cn.com.eldaria.oilcard.model.StockSubjectPageListEntity;
import cn.com.eldaria.oilcard.util.PhoneUtil;

public class HomeRVAdapter extends AbsRecyclerViewAdapter<StockSubjectPageListEntity.DataEntity.RowsEntity> {

    public HomeRVAdapter(Context context) {
        super(context, new int[]{R.layout.recycler_home});
    }

    @Override
    public void onBindHolder(AbsRecyclerViewAdapter.RecyclerViewHolder holder, StockSubjectPageListEntity.DataEntity.RowsEntity entity, int position) {
        int colorRes;
        // A positive change is red, a negative one green, and exactly zero is deep black.
        if (entity.getChange() > 0) {
            colorRes = R.color.colorRed;
        } else if (entity.getChange() < 0) {
            colorRes = R.color.colorGreen;
        } else {
            colorRes = R.color.colorDeepBlack;
        }
        holder.bindTextView(R.id.tv_name, entity.getStockname())
                .bindTextView(R.id.tv_code, entity.getCode())
                .bindTextView(R.id.tv_price, entity.getLatestprice() + "", colorRes)
                .bindTextView(R.id.tv_change, PhoneUtil.handleBalance(entity.getChange() * 100 + "", 2) + "%", colorRes)
                .bindTextView(R.id.tv_volume, PhoneUtil.handleBalance(entity.getTurnover() + "", 2), colorRes);
    }

}
