/*
 * Shows the members a user has recommended, one row per PageUserEntity.DataEntiity with avatar,
 * name, join date, level name, mobile and income. The entity's getType value both picks the row
 * kind through getItemType and drives the switch in onBindHolder. Type 1 rows bind no views and
 * notify the callback listener instead.
 */
package cn.com.eldaria.oilcard.adapter;

import android.content.Context;
import android.text.TextUtils;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.AbsRecyclerViewAdapter;
import cn.com.eldaria.oilcard.base.OnAdapterCallbackListener;
import cn.com.eldaria.oilcard.model.PageUserEntity;
import cn.com.eldaria.oilcard.util.PhoneUtil;

/**
 * 推荐会员适配器
 */
public class RecommendUserRVAdapter extends AbsRecyclerViewAdapter<PageUserEntity.DataEntiity> {

    private OnAdapterCallbackListener callbackListener;

    public RecommendUserRVAdapter(Context context, OnAdapterCallbackListener callbackListener) {
        // After the member layout come a next-page loading row and a page-bottom row.
        super(context, R.layout.recyclerview_recommend_user, R.layout.item_next_page_loading, R.layout.item_page_bottom);
        this.callbackListener = callbackListener;
    }

    @Override
    public int getItemType(PageUserEntity.DataEntiity dataEntiity) {
        return dataEntiity.getType();
    }

    @Override
    public void onBindHolder(RecyclerViewHolder holder, PageUserEntity.DataEntiity o, int position) {

        // 是否提供底部信息
        switch (o.getType()) {
            case 0:
                // When the nickname is null or empty (TextUtils.isEmpty treats both alike), the
                // name view shows the mobile number as passed through PhoneUtil.getMobile.
                holder.bindSimpleDraweeViewBase(R.id.sdv_userItemImg, o.getHeadIcon())
                        .bindTextView(R.id.tv_userItemName, TextUtils.isEmpty(o.getNickName()) ? PhoneUtil.getMobile(o.getMobile()) : o.getNickName())
                        .bindTextView(R.id.tv_userItemDate, o.getCreateDate())
                        .bindTextView(R.id.tv_vip_level, o.getFullName())
                        .bindTextView(R.id.tv_userItemMobile, o.getMobile())
                        .bindTextView(R.id.tv_userItemRecommendLever, o.getIncome());
                break;
            case 1:
                // Fires each time this row is bound, including when it is rebound after scrolling
                // back.
                callbackListener.onCallback();
                break;
        }
    }
}
