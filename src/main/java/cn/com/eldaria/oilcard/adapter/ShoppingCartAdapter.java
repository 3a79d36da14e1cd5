/*
 * Shows shopping cart lines with image, name, price and copies, and wires the minus, count, plus
 * and select controls to one click listener supplied by the owner. Each control is tagged with the
 * row position, so that one listener can tell which line was touched. Type 0 is a normal item and
 * any other type an item taken off sale. The only difference in binding between the two is whether
 * the select button is selected.
 */
package cn.com.eldaria.oilcard.adapter;

import android.content.Context;
import android.view.View;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.AbsRecyclerViewAdapter;
import cn.com.eldaria.oilcard.model.ShopCarListEntity;

/**
 * 购物车适配器
 */
public class ShoppingCartAdapter extends AbsRecyclerViewAdapter<ShopCarListEntity.DataEntity> {

    /**
     * Shared by every row and every control; it has to read the view's tag to learn the row
     * position.
     */
    private View.OnClickListener onClickListener;

    public ShoppingCartAdapter(Context context, View.OnClickListener onClickListener) {
        super(context, R.layout.recycler_cart);
        this.onClickListener = onClickListener;
    }

    @Override
    public void onBindHolder(RecyclerViewHolder holder, ShopCarListEntity.DataEntity data, int position) {
        // Any type other than 0 goes to the off-sale branch, which marks the select button
        // selected. Normal items are reset to unselected, so a recycled holder never carries the
        // state over.
        if (data.getType() == 0) {
            //如果是正常商品
            holder.bindSimpleDraweeViewBase(R.id.sdv_cartItemImg, data.getFilePath())
                    .bindTextView(R.id.tv_cartItemTitle, data.getProductName())
                    .bindTextView(R.id.tv_price, "¥" + data.getPrice())
                    .bindTextView(R.id.tv_cartItemNum, data.getBuyCopies() + "")
                    .setClickListenerAndTag(R.id.iv_cartItemMinus, onClickListener, position)
                    .setClickListenerAndTag(R.id.tv_cartItemNum, onClickListener, position)
                    .setClickListenerAndTag(R.id.iv_cartItemPlus, onClickListener, position)
                    .setClickListenerAndTag(R.id.ib_cartItemSelect, onClickListener, position)
                    .setViewSelected(R.id.ib_cartItemSelect, false);
        } else {
            // 如果是下架商品
            holder.bindSimpleDraweeViewBase(R.id.sdv_cartItemImg, data.getFilePath())
                    .bindTextView(R.id.tv_cartItemTitle, data.getProductName())
                    .bindTextView(R.id.tv_price, "¥" + data.getPrice())
                    .bindTextView(R.id.tv_cartItemNum, data.getBuyCopies() + "")
                    .setClickListenerAndTag(R.id.iv_cartItemMinus, onClickListener, position)
                    .setClickListenerAndTag(R.id.tv_cartItemNum, onClickListener, position)
                    .setClickListenerAndTag(R.id.iv_cartItemPlus, onClickListener, position)
                    .setClickListenerAndTag(R.id.ib_cartItemSelect, onClickListener, position)
                    .setViewSelected(R.id.ib_cartItemSelect, true);
        }

    }
}
