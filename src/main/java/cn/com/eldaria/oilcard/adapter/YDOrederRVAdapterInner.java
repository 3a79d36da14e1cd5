/*
 * Renders the nested goods row of an order card built by YDOrederRVAdapter. It receives a list
 * holding the order itself and shows only the first entry of that order's goods list: image, name,
 * quantity, price and creation date. The constructor values are stored, but onBindHolder reads
 * only the bound entity.
 */
package cn.com.eldaria.oilcard.adapter;

import android.content.Context;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.AbsRecyclerViewAdapter;
import cn.com.eldaria.oilcard.base.OnAdapterCallbackListener;
import cn.com.eldaria.oilcard.model.GetOrderListEntity;
import cn.com.eldaria.oilcard.util.PhoneUtil;

public class YDOrederRVAdapterInner extends AbsRecyclerViewAdapter<GetOrderListEntity.DataEntity.ListEntity> {

    private OnAdapterCallbackListener callbackListener;
    private String status;
    private GetOrderListEntity.DataEntity.ListEntity d;
    private String orderId;
    private YDOrederRVAdapter.GotoDetail ydOrderFragment;
    private String createDate;
    private int position;

    public YDOrederRVAdapterInner(Context context, OnAdapterCallbackListener callbackListener, String status, String OrderId, YDOrederRVAdapter.GotoDetail ydOrderFragment,String CreateDate) {
        super(context, new int[]{R.layout.recycler_my_order_all_inner, R.layout.item_next_page_loading, R.layout.item_page_bottom});
        this.callbackListener = callbackListener;
        this.status = status;
        orderId = OrderId;
        this.ydOrderFragment = ydOrderFragment;
        createDate = CreateDate;
    }

    @Override
    public void onBindHolder(RecyclerViewHolder holder, GetOrderListEntity.DataEntity.ListEntity d, int position) {
        // Both fields are overwritten on each bind, so they describe only the last bound row.
        this.d = d;
        this.position = position;
            // Every value comes from goods entry 0, so an empty goods list throws
            // IndexOutOfBoundsException. A quantity of 2 shows as x2, the price goes through
            // PhoneUtil.formatDecimal with 2 behind a ¥ sign, and the attribute text is cleared.
            holder.bindSimpleDraweeView(R.id.sdv_goods, "http://shop.example" + d.getOrdersGoodsList().get(0).getProductImg())
                    .bindTextView(R.id.tv_goodsName, d.getOrdersGoodsList().get(0).getProductName())
                    .bindTextView(R.id.tv_select_attr, "")
                    .bindTextView(R.id.tv_counts, "x" + d.getOrdersGoodsList().get(0).getNum())
                    .bindTextView(R.id.tv_goods_price, "¥" + PhoneUtil.formatDecimal(d.getOrdersGoodsList().get(0).getBuyMoney(), 2))
                    .bindTextView(R.id.tv_consumeItemTime, d.getCreateDate());
    }
}
