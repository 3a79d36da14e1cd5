/*
 * Binds one label item per category entry, sizing each item to a fifth of the screen width and
 * showing a selected or normal icon according to the entry's selected flag.
 */
package cn.com.eldaria.oilcard.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.AbsRecyclerViewAdapter;
import cn.com.eldaria.oilcard.model.StockTypeListEntity;
import cn.com.eldaria.oilcard.util.PhoneUtil;

public class Label1vpAdapter extends AbsRecyclerViewAdapter<StockTypeListEntity.DataEntiity.Reault1Entiity> {

    public Label1vpAdapter(Context context) {
        super(context, new int[]{R.layout.item_label});
    }

    @Override
    public void onBindHolder(AbsRecyclerViewAdapter.RecyclerViewHolder holder, StockTypeListEntity.DataEntiity.Reault1Entiity reault1Entiity, int position) {
        LinearLayout layout = (LinearLayout) holder.getView(R.id.ll_layout);
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        // Integer division drops any remainder, e.g. a 1080-pixel screen gives 216 per item and
        // 1082 also gives 216, so five items never exceed the screen width.
        int width = PhoneUtil.getPhoneWidth(context) / 5;
        params.width = width;
        holder.bindTextView(R.id.tv,reault1Entiity.getItemName());
        // Both branches set an icon, so a recycled item never keeps the previous entry's icon.
        if (reault1Entiity.isSelected()){
            holder.bindImageView(R.id.iv, R.drawable.ic_type_selected);
        }else {
            holder.bindImageView(R.id.iv, R.drawable.ic_type_normal);
        }
    }
}
