/*
 * Adapts bank card rows to the recyclerview_commisstioned layout and keeps a click listener given
 * at construction. onBindHolder writes nothing into the row views.
 */
package cn.com.eldaria.oilcard.adapter;

import android.content.Context;
import android.view.View;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.AbsRecyclerViewAdapter;
import cn.com.eldaria.oilcard.model.BankCardEntity;

public class CommissionedRVAdapter extends AbsRecyclerViewAdapter<BankCardEntity.DataEntity.RowsEntity> {
    private View.OnClickListener clickListener;

    public CommissionedRVAdapter(Context context, View.OnClickListener clickListener) {
        super(context, new int[]{R.layout.recyclerview_commisstioned});
        this.clickListener = clickListener;
    }

    @Override
    public void onBindHolder(RecyclerViewHolder holder, BankCardEntity.DataEntity.RowsEntity d, int position) {
    }


}
