/*
 * Binds a paged list of orders. Each order row shows a status label, goods count, total price and
 * a nested RecyclerView for that order's goods. getItemType hands each entity's own type to the
 * base adapter. onBindHolder fills type 0 rows and notifies the callback listener when a type 1
 * row is bound. The six action buttons and the nested-list clicks both carry the outer row
 * position as a view tag, so the shared View.OnClickListener and GotoDetail.gotoDetail can find
 * the order by position. The optional status string is only forwarded to each nested adapter.
 */
package cn.com.eldaria.oilcard.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.AbsRecyclerViewAdapter;
import cn.com.eldaria.oilcard.base.OnAdapterCallbackListener;
import cn.com.eldaria.oilcard.model.GetOrderListEntity;
import cn.com.eldaria.oilcard.model.GetUserOrderByStatusEntity;
import cn.com.eldaria.oilcard.util.PhoneUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Also serves as the item-click listener of every nested adapter it creates, but only when isClick
 * is true.
 */
public class YDOrederRVAdapter extends AbsRecyclerViewAdapter<GetOrderListEntity.DataEntity.ListEntity> implements AbsRecyclerViewAdapter.OnItemClickListener {

    /**
     * Called from onBindHolder for each bound row of type 1, with no null check, so it must be
     * non-null whenever such rows can appear.
     */
    private OnAdapterCallbackListener callbackListener;
    /**
     * When false, nested goods lists get no item-click listener, so tapping them never reaches
     * gotoDetail.
     */
    private boolean isClick;
    /**
     * Passed into every nested adapter and called by onItemClick with the outer row position;
     * onItemClick skips the call when this is null.
     */
    private GotoDetail ydOrderFragment;
    /**
     * Rebuilt as a one-element list on each type 0 bind, so it holds only the most recently bound
     * order.
     */
    private List<GetOrderListEntity.DataEntity.ListEntity> mList;
    /**
     * Shared by all six action buttons of every row; it can tell rows apart only by the Integer
     * position tag set in onBindHolder.
     */
    View.OnClickListener onClickListener;
    /**
     * Stays null unless the six-argument constructor is used.
     */
    private String status;

    /**
     * The layouts are handed to the base adapter in the order order card, next-page loading row,
     * page bottom.
     */
    public YDOrederRVAdapter(Context context, OnAdapterCallbackListener callbackListener, boolean isClick, GotoDetail ydOrderFragment, View.OnClickListener onClickListener) {
        super(context, new int[]{R.layout.recycler_my_order_all_new, R.layout.item_next_page_loading, R.layout.item_page_bottom});
        this.callbackListener = callbackListener;
        this.isClick = isClick;
        this.ydOrderFragment = ydOrderFragment;
        this.onClickListener = onClickListener;
    }

    /**
     * Runs the five-argument constructor first, then records status for the nested adapters.
     */
    public YDOrederRVAdapter(Context context, OnAdapterCallbackListener callbackListener, boolean isClick, GotoDetail ydOrderFragment, View.OnClickListener onClickListener, String status) {
        this(context, callbackListener, isClick, ydOrderFragment, onClickListener);
        this.status = status;
    }

    /**
     * The entity's own type field picks the view type; onBindHolder binds types 0 and 1 and leaves
     * any other type unbound.
     */
    @Override
    public int getItemType(GetOrderListEntity.DataEntity.ListEntity d) {
        return d.getType();
    }

    @Override
    public void onBindHolder(RecyclerViewHolder holder, GetOrderListEntity.DataEntity.ListEntity d, int position) {
        // Type 0 is an order card and type 1 only triggers the callback.
        switch (d.getType()) {
            case 0:
                TextView btn1 = holder.getView(R.id.tv_cancel_order);
                TextView btn2 = holder.getView(R.id.tv_my_payment);
                TextView btn3 = holder.getView(R.id.tv_confirm_receipt);
                TextView btn4 = holder.getView(R.id.tv_remind_shipment);
                TextView btn5 = holder.getView(R.id.tv_view_logistics);
                TextView btn6 = holder.getView(R.id.tv_update_address);
                // Every button is tagged with the adapter position. For example, tapping cancel on
                // the third row hands the shared listener a view tagged 2, which is how it finds
                // the order.
                btn4.setTag(position);
                btn5.setTag(position);
                btn6.setTag(position);
                btn1.setTag(position);
                btn2.setTag(position);
                btn3.setTag(position);
                btn1.setOnClickListener(onClickListener);
                btn2.setOnClickListener(onClickListener);
                btn3.setOnClickListener(onClickListener);
                btn4.setOnClickListener(onClickListener);
                btn5.setOnClickListener(onClickListener);
                btn6.setOnClickListener(onClickListener);
                TextView tvgoodsNum = holder.getView(R.id.tv_goods_num);
                // The count is the size of the order's goods list, with the number in red; an
                // order with 3 goods reads 共3件商品. A null goods list throws here.
                tvgoodsNum.setText(Html.fromHtml("共<font color='#FF0000'>" + d.getOrdersGoodsList().size() + "</font>件商品"));
                TextView tvgoodsPrice = holder.getView(R.id.tv_order_price_total);
                // The total goes through PhoneUtil.formatDecimal with 2 as its second argument and
                // is shown in red after 合计：.
                tvgoodsPrice.setText(Html.fromHtml("合计：<font color='#FF0000'>" + PhoneUtil.formatDecimal(d.getAllMoney(), 2) + "</font>"));
                // Each handled mark sets the status label and serial number and shows at most one
                // action layout: mark 0 shows ll_dealwith_order_layout, 1 shows
                // ll_remaind_send_layout, 2 shows ll_confirm_receipt_layout and 3 hides all three.
                // Marks outside 0 to 3 match no case in either switch, so these views keep
                // whatever the recycled holder showed before.
                switch (d.getOrdersMark()) {
                    default:
                        switch (d.getOrdersMark()) {
                            case 0:
                                holder.bindTextView(R.id.tv_order_pay, "待付款")
                                        .bindTextView(R.id.tv_order_code, "订单编号：" + d.getSerialNumber())
                                        .setViewVisible(R.id.ll_dealwith_order_layout, View.VISIBLE)
                                        .setViewVisible(R.id.ll_confirm_receipt_layout, View.GONE)
                                        .setViewVisible(R.id.ll_remaind_send_layout, View.GONE);
                                break;
                            case 1:
                                holder.bindTextView(R.id.tv_order_pay, "待发货")
                                        .bindTextView(R.id.tv_order_code, "订单编号：" + d.getSerialNumber())
                                        .setViewVisible(R.id.ll_dealwith_order_layout, View.GONE)
                                        .setViewVisible(R.id.ll_confirm_receipt_layout, View.GONE)
                                        .setViewVisible(R.id.ll_remaind_send_layout, View.VISIBLE);
                                break;
                            case 2:
                                holder.bindTextView(R.id.tv_order_pay, "待收货")
                                        .bindTextView(R.id.tv_order_code, "订单编号：" + d.getSerialNumber())
                                        .setViewVisible(R.id.ll_dealwith_order_layout, View.GONE)
                                        .setViewVisible(R.id.ll_confirm_receipt_layout, View.VISIBLE)
                                        .setViewVisible(R.id.ll_remaind_send_layout, View.GONE);
                                break;
                            case 3:
                                holder.bindTextView(R.id.tv_order_pay, "已完成")
                                        .bindTextView(R.id.tv_order_code, "订单编号：" + d.getSerialNumber())
                                        .setViewVisible(R.id.ll_dealwith_order_layout, View.GONE)
                                        .setViewVisible(R.id.ll_confirm_receipt_layout, View.GONE)
                                        .setViewVisible(R.id.ll_remaind_send_layout, View.GONE);
                                break;
                        }
                        break;
                    case 0:
                        holder.bindTextView(R.id.tv_order_pay, "待付款")
                                .bindTextView(R.id.tv_order_code, "订单编号：" + d.getSerialNumber())
                                .setViewVisible(R.id.ll_dealwith_order_layout, View.VISIBLE)
                                .setViewVisible(R.id.ll_confirm_receipt_layout, View.GONE)
                                .setViewVisible(R.id.ll_remaind_send_layout, View.GONE);
                        break;
                    case 1:
                        holder.bindTextView(R.id.tv_order_pay, "待发货")
                                .bindTextView(R.id.tv_order_code, "订单编号：" + d.getSerialNumber())
                                .setViewVisible(R.id.ll_dealwith_order_layout, View.GONE)
                                .setViewVisible(R.id.ll_confirm_receipt_layout, View.GONE)
                                .setViewVisible(R.id.ll_remaind_send_layout, View.VISIBLE);
                        break;
                    case 2:
                        holder.bindTextView(R.id.tv_order_pay, "已发货")
                                .bindTextView(R.id.tv_order_code, "订单编号：" + d.getSerialNumber())
                                .setViewVisible(R.id.ll_dealwith_order_layout, View.GONE)
                                .setViewVisible(R.id.ll_confirm_receipt_layout, View.VISIBLE)
                                .setViewVisible(R.id.ll_remaind_send_layout, View.GONE);
                        break;
                    case 3:
                        holder.bindTextView(R.id.tv_order_pay, "已完成")
                                .bindTextView(R.id.tv_order_code, "订单编号：" + d.getSerialNumber())
                                .setViewVisible(R.id.ll_dealwith_order_layout, View.GONE)
                                .setViewVisible(R.id.ll_confirm_receipt_layout, View.GONE)
                                .setViewVisible(R.id.ll_remaind_send_layout, View.GONE);
                        break;
                }

                // Stores the creation date on the item view under tag_relation, separately from
                // the position tags.
                holder.setItemTag(R.id.tag_relation, d.getCreateDate());
                // A fresh LayoutManager and nested adapter are created on every bind, so nothing
                // from a recycled row's nested list carries over.
                RecyclerView rv = holder.getView(R.id.rv_order);
                rv.setLayoutManager(new LinearLayoutManager(context, OrientationHelper.VERTICAL, false));
                YDOrederRVAdapterInner inner = new YDOrederRVAdapterInner(context, null, status, d.getOrdersId(), ydOrderFragment,d.getCreateDate());
                rv.setAdapter(inner);
                // The nested adapter gets a one-element list holding this same order, so it
                // renders exactly one row for it.
                mList = new ArrayList<>();
                mList.add(d);
                inner.setData(mList);
                // onItemClick reads this tag from the clicked view's parent, which is how a click
                // on a nested row resolves to the outer position.
                rv.setTag(position);
                if (isClick) inner.setOnItemClickListener(this);
                break;
            case 1:
                // Binding a type 1 row is the signal sent to the callback; nothing else is bound
                // for such a row.
                callbackListener.onCallback();
                break;
        }
    }

    /**
     * Implemented by the host that opens order details; onItemClick calls gotoDetail with the
     * outer row position.
     */
    public interface GotoDetail {
        void gotoDetail(int position);
        void gotoDetailLoad(String status, GetUserOrderByStatusEntity.DataEntity.ListEntity productListEntity, int itemPosition);
    }

    @Override
    public void onItemClick(View v, int position) {
        // v is a row of the nested list, so its parent is the RecyclerView tagged in onBindHolder.
        // The unboxing cast fails if that tag is missing. For example, a tap inside the fifth
        // order's goods list yields tag 4.
        View parent = (View) v.getParent();
        int tag = (int) parent.getTag();
        if (ydOrderFragment != null) ydOrderFragment.gotoDetail(tag);
    }
}
