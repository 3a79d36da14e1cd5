/*
 * Binds each goods item of an order into the shared inner row layout: image, name, quantity and
 * price, with the creation-time section hidden. YDOrederRV_CopyAdapter creates one of these per
 * order detail row and passes it that order's goods list.
 */
package cn.com.eldaria.oilcard.adapter;

import android.content.Context;
import android.view.View;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.AbsRecyclerViewAdapter;
import cn.com.eldaria.oilcard.base.OnAdapterCallbackListener;
import cn.com.eldaria.oilcard.model.GetOrderListEntity;

public class YDOrederRV_CopyAdapterInner extends AbsRecyclerViewAdapter<GetOrderListEntity.DataEntity.ListEntity.OrdersGoodsListEntity> implements View.OnClickListener {

    private OnAdapterCallbackListener callbackListener;
    private String status;
    /**
     * Overwritten on each bind with the last bound goods item.
     */
    private GetOrderListEntity.DataEntity.ListEntity.OrdersGoodsListEntity d;
    private YDOrederRV_CopyAdapter.GotoDetail orderDeatilActivity;
    private String SerialNumber;
    private int type;

    public YDOrederRV_CopyAdapterInner(Context context, OnAdapterCallbackListener callbackListener, int type) {
        super(context, new int[]{R.layout.recycler_my_order_all_inner, R.layout.item_next_page_loading, R.layout.item_page_bottom});
        this.callbackListener = callbackListener;
        this.type = type;
    }

    @Override
    public void onBindHolder(RecyclerViewHolder holder, GetOrderListEntity.DataEntity.ListEntity.OrdersGoodsListEntity d, int position) {
            this.d = d;
            // The price is appended after ¥ without PhoneUtil.formatDecimal, so it shows the
            // value's own string form; a quantity of 3 shows as x3. The item layout id is handed
            // to the holder's setOnClickListener.
            holder.bindSimpleDraweeView(R.id.sdv_goods, "http://shop.example" + d.getProductImg())
                    .bindTextView(R.id.tv_goodsName, d.getProductName())
                    .bindTextView(R.id.tv_counts, "x" + d.getNum())
                    .bindTextView(R.id.tv_goods_price, "¥" + d.getBuyMoney())
                    .setViewVisible(R.id.ll_detail_create_time_layout, View.GONE)
                    .setOnClickListener(R.id.ll_inner_item_layout);
    }

    /**
     * Empty body, so clicks delivered here do nothing.
     */
    @Override
    public void onClick(View v) {

    }
}
