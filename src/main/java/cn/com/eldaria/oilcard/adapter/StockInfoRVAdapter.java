/*
 * Adapter over GetUserHoldEntity.DataBean entries that inflates recyclerview_buy as its only row
 * layout, with no loading or footer rows.
 */
package cn.com.eldaria.oilcard.adapter;

import android.content.Context;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.AbsRecyclerViewAdapter;
import cn.com.eldaria.oilcard.model.GetUserHoldEntity;

/**
 * 商品详细
 */
public class StockInfoRVAdapter extends AbsRecyclerViewAdapter<GetUserHoldEntity.DataBean> {
    public StockInfoRVAdapter(Context context) {
        super(context, R.layout.recyclerview_buy);
    }

    @Override
    public void onBindHolder(RecyclerViewHolder holder, GetUserHoldEntity.DataBean dataBean, int i) {

    }
}
