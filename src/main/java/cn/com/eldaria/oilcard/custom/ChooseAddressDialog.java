/*
 * Bottom-anchored dialog that steps from province to city to an optional county, using an area
 * list read from the URL cache. A single LinearLayout is refilled at each level, and every row
 * carries its area in a keyed tag. The province and city fields record how deep the user has gone,
 * and back clears the deepest chosen level.
 */
package cn.com.eldaria.oilcard.custom;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.GsonBuilder;

import java.util.List;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.BaseDialog;
import cn.com.eldaria.oilcard.model.AreaListEntity;
import cn.com.eldaria.oilcard.util.CacheUtil;
import cn.com.eldaria.oilcard.util.DesUtil;

/**
 * 省市区选择, from the cached GetAreaList reply. The last pick reaches the listener as a
 * tv_addressItem view tagged with the place id and, under R.id.tag_relation, "省|市|区"
 * ("省|市" where a city has no counties). ib_chooseAddressBack goes up a level, or closes at the top.
 */
public class ChooseAddressDialog extends BaseDialog implements View.OnClickListener {
    private LinearLayout llList;
    private TextView tvTitle;
    /**
     * Kept so that back can return to provinces without parsing again.
     */
    private List<AreaListEntity.DataEntity> provinces;
    /**
     * Null until a province is picked; together with city, it marks the current level in the tree.
     */
    private AreaListEntity.DataEntity province;
    private AreaListEntity.DataEntity city;

    public static ChooseAddressDialog newInstance() {
        return new ChooseAddressDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must be called before the dialog's content is added, as requestWindowFeature requires.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        View view = inflater.inflate(R.layout.dialog_choose_address, (ViewGroup) window.findViewById(android.R.id.content), false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.animTranslateBottom);
        // Back key and outside taps can't close it, so leaving goes through the back button, which
        // also notifies the listener.
        setCancelable(false);
        llList = (LinearLayout) view.findViewById(R.id.ll_addressList);
        tvTitle = (TextView) view.findViewById(R.id.tv_chooseAddressTitle);
        view.findViewById(R.id.ib_chooseAddressBack).setOnClickListener(this);

        // AddBankCardActivity caches the decrypted reply under api.example, AddressEditActivity
        // the encrypted one under api.service.example.
        String json = CacheUtil.getUrlCache("http://api.example/Index.asmx/GetAreaList");
        // Falls back to the other cache entry, which holds encrypted text and is decrypted before
        // parsing.
        if (TextUtils.isEmpty(json)) {
            json = DesUtil.decrypt(CacheUtil.getUrlCache("http://api.service.example/Index.asmx/GetAreaList"));
        }
        provinces = new GsonBuilder().create().fromJson(json, AreaListEntity.class).getData();
        showList("选择省份", provinces);
        return view;
    }

    private void showList(String title, List<AreaListEntity.DataEntity> areas) {
        tvTitle.setText(title);
        // Clears the previous level's rows before drawing the new level.
        llList.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        for (AreaListEntity.DataEntity area : areas) {
            TextView item = (TextView) inflater.inflate(R.layout.item_choose_address, llList, false);
            item.setText(area.getAreaName());
            // The area rides on a keyed tag so that the plain tag stays free for the final id.
            item.setTag(R.id.tag_relation2, area);
            item.setOnClickListener(this);
            llList.addView(item);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ib_chooseAddressBack) {
            // Each back press undoes one level, going from counties to cities of the same
            // province, then to provinces; only at the top does it notify and close.
            if (city != null) {
                city = null;
                showList("选择城市", province.getChirldData());
            } else if (province != null) {
                province = null;
                showList("选择省份", provinces);
            } else {
                // The listener gets the back button itself, so it can tell a close from a pick by
                // the view's id.
                onItemClickListener.onItemClick(v);
                dismiss();
            }
            return;
        }
        AreaListEntity.DataEntity area = (AreaListEntity.DataEntity) v.getTag(R.id.tag_relation2);
        if (province == null) {
            province = area;
            showList("选择城市", area.getChirldData());
        } else if (city == null && area.getChirldData() != null && area.getChirldData().size() > 0) {
            city = area;
            showList("选择区县", area.getChirldData());
        } else {
            // For example, province A, city B and county C give "A|B|C", and a childless city D
            // under A gives "A|D".
            String name = province.getAreaName() + "|" + (city == null ? area.getAreaName() : city.getAreaName() + "|" + area.getAreaName());
            v.setTag(String.valueOf(area.getAreaId()));
            v.setTag(R.id.tag_relation, name);
            onItemClickListener.onItemClick(v);
            dismiss();
        }
    }
}
