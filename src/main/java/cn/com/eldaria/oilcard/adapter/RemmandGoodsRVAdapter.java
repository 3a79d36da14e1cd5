/*
 * Renders goods rows, each showing an image, a name, the latest price per auction unit, and
 * retail, wholesale, liquidity and sales-cycle lines. Those four lines are built as HTML, so only
 * the numbers are coloured orange. The showDetail value chosen at construction decides whether
 * rows also show the introduction and a collection icon whose selected state follows getIscollect.
 * Type 1 rows fill nothing and fire the callback listener.
 */
package cn.com.eldaria.oilcard.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.AbsRecyclerViewAdapter;
import cn.com.eldaria.oilcard.base.OnAdapterCallbackListener;
import cn.com.eldaria.oilcard.model.GoodsEntity;
import cn.com.eldaria.oilcard.util.PhoneUtil;

/**
 * 商品列表适配器
 */
public class RemmandGoodsRVAdapter extends AbsRecyclerViewAdapter<GoodsEntity.DataEntity.RowsEntity> {

    private OnAdapterCallbackListener callbackListener;
    /**
     * Stays 0 with the two-argument constructor, which gives the compact row. Any non-zero value
     * passed to the three-argument constructor turns on the detail views.
     */
    int showDetail = 0;

    public RemmandGoodsRVAdapter(Context context, OnAdapterCallbackListener callbackListener) {
        super(context, R.layout.recycler_home_goods, R.layout.item_next_page_loading, R.layout.item_page_bottom);
        this.callbackListener = callbackListener;
    }

    /**
     * Same layouts as the other constructor; only the detail flag differs.
     */
    public RemmandGoodsRVAdapter(Context context, OnAdapterCallbackListener callbackListener, int showDetail) {
        super(context, R.layout.recycler_home_goods, R.layout.item_next_page_loading, R.layout.item_page_bottom);
        this.callbackListener = callbackListener;
        this.showDetail = showDetail;
    }

    @Override
    public int getItemType(GoodsEntity.DataEntity.RowsEntity dataEntity) {
        return dataEntity.getType();
    }

    @Override
    public void onBindHolder(RecyclerViewHolder holder, GoodsEntity.DataEntity.RowsEntity data, final int position) {
        switch (data.getType()) {
            case 0:
                // The collection icon is registered for clicks on every goods row, whether or not
                // detail mode shows it.
                holder.bindSimpleDraweeViewBase(R.id.sdv_storeItemImg, data.getFilepath())
                        .bindTextView(R.id.tv_goodsName, data.getStockname())
                        .setOnClickListener(R.id.iv_collection)
                        .bindTextView(R.id.tv_storeItemAddress, "¥" + data.getLatestprice() + "/" + data.getAuctionunit());

                TextView tvRetailPrice = (TextView) holder.getView(R.id.tv_retail_price);
                TextView tvWholesalePrice = (TextView) holder.getView(R.id.tv_wholesale_price);
                TextView tvPricePoint = (TextView) holder.getView(R.id.tv_price_point);
                TextView tvSaleCircle = (TextView) holder.getView(R.id.tv_sale_circle);
                // Html.fromHtml turns the font tag into a coloured span around just the number,
                // which PhoneUtil.handleDecimal1 formats first. The label and the 元/unit suffix
                // keep the default colour.
                tvRetailPrice.setText(Html.fromHtml("零售价: <font color='#F08938'>" + PhoneUtil.handleDecimal1(data.getRetailprice() + "") + "</font>元/" + data.getAuctionunit()));
                tvWholesalePrice.setText(Html.fromHtml("批发价: <font color='#F08938'>" + PhoneUtil.handleDecimal1(data.getPrice() + "") + "</font>元/" + data.getAuctionunit()));
                // Liquidity is formatted with handleDecimal instead of handleDecimal1, and it is
                // followed directly by the unit with no 元/.
                tvPricePoint.setText(Html.fromHtml("流通量: <font color='#F08938'>" + PhoneUtil.handleDecimal(data.getLiquidity() + "") + "</font>" + data.getAuctionunit()));
                tvSaleCircle.setText(Html.fromHtml("销售周期: <font color='#F08938'>" + data.getSalescycle() + "</font>"));

                // With showDetail at 0, the introduction and icon are left as the layout defines
                // them.
                if (showDetail != 0) {
                    holder.setViewVisible(R.id.tv_text, View.VISIBLE);
                    holder.bindTextView(R.id.tv_text, data.getIntroduction());

                    ImageView ivCollection = (ImageView) holder.getView(R.id.iv_collection);
                    ivCollection.setVisibility(View.VISIBLE);
                    // Any non-zero iscollect counts as collected and selects the icon.
                    ivCollection.setSelected(data.getIscollect() != 0);
                }
                break;
            case 1:
                //显示加载更多
                callbackListener.onCallback();
                break;

        }

    }

}
