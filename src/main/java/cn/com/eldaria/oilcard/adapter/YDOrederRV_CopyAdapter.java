/*
 * Binds order detail rows. Each row shows receiver name, phone and address, courier and waybill
 * number, serial number, user message, the order timestamps, and a nested RecyclerView listing
 * every goods item of the order. The order mark then decides which of the address, courier and
 * time sections are visible, and whether the address and courier sections respond to the shared
 * View.OnClickListener. Item clicks in the nested adapter come back to this adapter. Two
 * TextWatcher classes cast the stored context to the edit-listener interfaces declared here.
 */
package cn.com.eldaria.oilcard.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.AbsRecyclerViewAdapter;
import cn.com.eldaria.oilcard.base.OnAdapterCallbackListener;
import cn.com.eldaria.oilcard.model.GetOrderListEntity;
import cn.com.eldaria.oilcard.model.GetUserOrderByStatusEntity;

import java.util.List;

public class YDOrederRV_CopyAdapter extends AbsRecyclerViewAdapter<GetOrderListEntity.DataEntity.ListEntity> implements AbsRecyclerViewAdapter.OnItemClickListener {

    private OnAdapterCallbackListener callbackListener;
    private boolean isClick;
    /**
     * Overwritten on every bind, so it holds the last bound position.
     */
    private int itemPosition;
    /**
     * Set only by the seven-argument constructor; with the three-argument one it stays null, and
     * the casts in the TextWatchers then yield null listeners.
     */
    private Context mContext;
    /**
     * Points at the goods list of the order bound last.
     */
    private List<GetOrderListEntity.DataEntity.ListEntity.OrdersGoodsListEntity> mDataList;
    private String status;
    /**
     * Attached to ll_addr and ll_kdLayout only for marks 2 and 3.
     */
    private View.OnClickListener onClickListener;
    AbsRecyclerViewAdapter.OnItemClickListener onItemClickListener;
    /**
     * Passed unchanged to every nested YDOrederRV_CopyAdapterInner.
     */
    private int type;
    public YDOrederRV_CopyAdapter(Context context, OnAdapterCallbackListener callbackListener, boolean isClick) {
        super(context, new int[]{R.layout.recycler_my_order_all, R.layout.item_next_page_loading, R.layout.item_page_bottom});
        this.callbackListener = callbackListener;
        this.isClick = isClick;
    }

    /**
     * Runs the three-argument constructor first, so callbackListener and isClick are set there and
     * the remaining fields here.
     */
    public YDOrederRV_CopyAdapter(Context context, OnAdapterCallbackListener callbackListener, boolean isClick, String status, int type, AbsRecyclerViewAdapter.OnItemClickListener onItemClickListener, View.OnClickListener onClickListener) {
        this(context, callbackListener, isClick);
        mContext = context;
        this.status = status;
        this.type = type;
        this.onItemClickListener = onItemClickListener;
        this.onClickListener = onClickListener;
    }

    @Override
    public void onBindHolder(RecyclerViewHolder holder, GetOrderListEntity.DataEntity.ListEntity d, int position) {
        itemPosition = position;
        // The address parts are joined with no separator, so province, city, district and street
        // run together as one string. The phone is prefixed with an empty string so it is bound as
        // text.
        holder.
                        setItemTag(R.id.tag_relation, d.getCreateDate())
                        .bindTextView(R.id.tv_addressRealName, d.getReceiver())
                        .bindTextView(R.id.tv_addressMobile, "" + d.getReceivingPhone())
                        .bindTextView(R.id.tv_addressDetail, d.getProvince() + d.getCity() + d.getArea() + d.getAddress())
                        .bindTextView(R.id.tv_kdName, d.getLogisticsCompany())
                        .bindTextView(R.id.tv_kdTime, "物流订单号:" + d.getWaybillNumber())
                        .bindTextView(R.id.tv_order_details_code, d.getSerialNumber())
                        .bindTextView(R.id.tv_bz, d.getUserMessage())
                        .bindTextView(R.id.tv_order_details_create_time, d.getCreateDate())
                        .bindTextView(R.id.tv_order_details_exchange_time, d.getPaymentTime())
                        .bindTextView(R.id.tv_order_details_ship_time, d.getDeliveryTime())
                        .bindTextView(R.id.tv_order_details_exchange_time, d.getDealTime());
                // Unlike YDOrederRVAdapter, the nested adapter here gets the whole goods list, so
                // there is one nested row per goods item; it is rebuilt on each bind.
                RecyclerView rv = holder.getView(R.id.rv_order);
                rv.setLayoutManager(new LinearLayoutManager(context, OrientationHelper.VERTICAL, false));
                YDOrederRV_CopyAdapterInner inner = new YDOrederRV_CopyAdapterInner(context, null, type);
                rv.setAdapter(inner);
                inner.setData(d.getOrdersGoodsList());
                rv.setTag(position);
                // Nested clicks always go to this adapter's onItemClick, whatever isClick holds.
                inner.setOnItemClickListener(this);
                mDataList = d.getOrdersGoodsList();
                // Mark 0 shows the address, hides the courier and both time sections, and removes
                // both click listeners. Mark 1 does the same but leaves ll_charge_time_layout
                // untouched. Mark 2 shows the courier and both time sections and makes address and
                // courier clickable. Mark 3 shows the address and makes both clickable. Sections a
                // case does not touch keep the recycled holder's state, and marks outside 0 to 3
                // change none of them.
                switch (d.getOrdersMark()) {
                    case 0:
                        holder.setViewVisible(R.id.ll_addr, View.VISIBLE).setViewVisible(R.id.ll_kdLayout, View.GONE)
                                .setClickListener(R.id.ll_addr, null).setClickListener(R.id.ll_kdLayout, null)
                                .setViewVisible(R.id.ll_charge_time_layout, View.GONE)
                                .setViewVisible(R.id.ll_ship_time_layout, View.GONE);
                        break;
                    case 1:
                        holder.setViewVisible(R.id.ll_addr, View.VISIBLE).setViewVisible(R.id.ll_kdLayout, View.GONE).setViewVisible(R.id.ll_ship_time_layout, View.GONE)
                                .setClickListener(R.id.ll_addr, null).setClickListener(R.id.ll_kdLayout, null);
                        break;
                    case 2:
                        holder.setViewVisible(R.id.ll_kdLayout, View.VISIBLE)
                                .setViewVisible(R.id.ll_charge_time_layout, View.VISIBLE)
                                .setViewVisible(R.id.ll_ship_time_layout, View.VISIBLE).
                                setClickListener(R.id.ll_addr, onClickListener).setClickListener(R.id.ll_kdLayout, onClickListener);
                        break;
                    case 3:
                        holder.setViewVisible(R.id.ll_addr, View.VISIBLE).
                                setClickListener(R.id.ll_addr, onClickListener).setClickListener(R.id.ll_kdLayout, onClickListener);
                        break;
                }
    }

    /**
     * Receives clicks from every nested goods list; its body is empty, so those clicks have no
     * effect here.
     */
    @Override
    public void onItemClick(View v, int position) {

    }

    /**
     * YDOrederRV_CopyAdapterInner uses this interface as the type of one of its fields.
     */
    public interface GotoDetail {
        void gotoDetail(int position);
        void gotoDetailLoad(String status, GetUserOrderByStatusEntity.DataEntity.ListEntity.ProductListEntity productListEntity);
    }

    /**
     * The context this adapter is built with is expected to implement this interface, since
     * TextSwitcherName casts mContext to it.
     */
    public interface SaveEditListener {
        void SaveEdit(int postion, String content);
    }
    /**
     * The context is expected to implement this interface as well, since TextSwitcherCode casts
     * mContext to it.
     */
    public interface SaveEditCodeListener {
        void SaveEditCode(int postion, String content);
    }

    /**
     * Keeps the holder it was created for; only afterTextChanged has a body.
     */
    class TextSwitcherName implements TextWatcher {
        private RecyclerViewHolder holder;

        public TextSwitcherName(RecyclerViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Throws ClassCastException if the context does not implement SaveEditListener; when
            // mContext is null the cast yields null.
            SaveEditListener listener = (SaveEditListener)mContext;
        }
    }
    /**
     * Same pattern as TextSwitcherName, but against SaveEditCodeListener.
     */
    class TextSwitcherCode implements TextWatcher {
        private RecyclerViewHolder holder;

        public TextSwitcherCode(RecyclerViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Throws ClassCastException if the context does not implement SaveEditCodeListener.
            SaveEditCodeListener listener = (SaveEditCodeListener)mContext;
        }
    }
}
