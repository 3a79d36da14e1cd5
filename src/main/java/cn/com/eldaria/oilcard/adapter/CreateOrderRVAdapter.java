/*
 * Shows shopping-cart entries as read-only order lines. The select button is hidden, and each row
 * binds the image, the product name, the price via handleBalance with two places, and the quantity
 * as "X  " plus the count, e.g. "X  3".
 */
package cn.com.eldaria.oilcard.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.AbsRecyclerViewAdapter;
import cn.com.eldaria.oilcard.model.ShopCarListEntity;
import cn.com.eldaria.oilcard.util.PhoneUtil;

public class CreateOrderRVAdapter extends AbsRecyclerViewAdapter<ShopCarListEntity.DataEntity> {

    public CreateOrderRVAdapter(Context context) {
        super(context, new int[]{R.layout.recycler_order});
    }

    @Override
    public void onBindHolder(RecyclerViewHolder holder, ShopCarListEntity.DataEntity d, int position) {
        holder.setViewVisible(R.id.ib_cartItemSelect, View.GONE)
                .bindSimpleDraweeViewBase(R.id.sdv_cartItemImg,d.getFilePath())
                .bindTextView(R.id.tv_cartItemTitle,d.getProductName())
                .bindTextView(R.id.tv_price,PhoneUtil.handleBalance(""+d.getPrice(),2))
                .bindTextView(R.id.tv_cartItemNum,"X  "+d.getBuyCopies());
        ((TextView)holder.getView(R.id.tv_cartItemNum)).setBackground(null);
    }
}
