/*
 * Binds user address entries to address rows: receiver, phone, and one detail line joining
 * province, city, area and street with two spaces. One shared click listener is set on the info
 * area, the edit and delete buttons and the default marker, each tagged with the address id so the
 * listener can tell which entry was acted on.
 */
package cn.com.eldaria.oilcard.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.AbsRecyclerViewAdapter;
import cn.com.eldaria.oilcard.model.GetPageUserAddressEntity;

public class AddressRVAdapter extends AbsRecyclerViewAdapter<GetPageUserAddressEntity.DataEntity> {
    private View.OnClickListener clickListener;

    public AddressRVAdapter(Context context, View.OnClickListener clickListener) {
        super(context, new int[]{R.layout.recyclerview_address});
        this.clickListener = clickListener;
    }

    @Override
    public void onBindHolder(RecyclerViewHolder holder, GetPageUserAddressEntity.DataEntity d, int position) {
        holder.bindTextView(R.id.tv_addressRealName, d.getReceiver())
                .bindTextView(R.id.tv_addressMobile, d.getReceivingPhone())
                .bindTextView(R.id.tv_addressDetail, d.getProvince() + "  " + d.getCity() + "  " + d.getArea() + "  " + d.getAddress())
                .setClickListenerAndTag(R.id.ll_addressInfo, clickListener, d.getAddressId())
                .setClickListenerAndTag(R.id.tv_addressEdit, clickListener, d.getAddressId())
                .setClickListenerAndTag(R.id.tv_addressDelete, clickListener, d.getAddressId());
        TextView rbDefault = (TextView) holder.getView(R.id.tv_addressItemDefault);
        LinearLayout llAddressInfo = (LinearLayout) holder.getView(R.id.ll_addressInfo);
        // An isFlag of 1 marks the default address and shows the marker selected; any other value
        // clears it, which also resets a recycled row.
        if (d.getIsFlag() == 1) {
            rbDefault.setSelected(true);
        } else {
            rbDefault.setSelected(false);
        }
        // The info area now holds two tags: the plain tag set above is the address id, and the tag
        // under tag_relation is the adapter position.
        llAddressInfo.setTag(R.id.tag_relation, position);
        rbDefault.setTag(d.getAddressId());
        rbDefault.setOnClickListener(clickListener);
    }
}
