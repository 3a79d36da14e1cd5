/*
 * Lists goods found by a search in the single-text item layout, each row one line joining the
 * stock name and its code.
 */
package cn.com.eldaria.oilcard.adapter;

import android.content.Context;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.AbsRecyclerViewAdapter;
import cn.com.eldaria.oilcard.model.StockSubjectPageListEntity;

/**
 * 寻找商品界面
 */
public class SearchStockRVAdapter extends AbsRecyclerViewAdapter<StockSubjectPageListEntity.DataEntity.RowsEntity> {
    public SearchStockRVAdapter(Context context) {
        super(context, R.layout.item_text_center);
    }

    @Override
    public void onBindHolder(RecyclerViewHolder holder, StockSubjectPageListEntity.DataEntity.RowsEntity rowsEntity, int position) {
        // A space separates name and code, so a name A with code 1001 shows as "A 1001".
        holder.bindTextView(R.id.tv_addressItem, rowsEntity.getStockname() + " " + rowsEntity.getCode());
    }

}
