/*
 * Binds commission trade records in one of four display modes, fixed at construction by item, into
 * one layout that holds three alternative sections: two today blocks and a history block. For a
 * type 0 entry, the mode shows one section and fills it. A type 1 entry calls the callback
 * listener instead, and other types bind nothing. Modes 0 and 2 show only the part of the date
 * from the first space on and pick a buy or non-buy icon by the flag. Modes 1 and 3 show the whole
 * date with slashes removed.
 */
package cn.com.eldaria.oilcard.adapter;

import android.content.Context;
import android.view.View;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.AbsRecyclerViewAdapter;
import cn.com.eldaria.oilcard.base.OnAdapterCallbackListener;
import cn.com.eldaria.oilcard.model.CommissionRecordEntity;

public class DealDataRVAdapter extends AbsRecyclerViewAdapter<CommissionRecordEntity.DataEntity.DataListEntity> {
    private OnAdapterCallbackListener callbackListener;
    /**
     * Display mode: 0 and 1 use the first and second today sections, 2 and 3 the history section.
     * Any other value binds nothing and leaves section visibility as the row already had it.
     */
    private int item;

    public DealDataRVAdapter(Context context, OnAdapterCallbackListener callbackListener, int item) {
        super(context, new int[]{R.layout.recyclerview_deal_data});
        this.item=item;
        this.callbackListener = callbackListener;
    }

    @Override
    public void onBindHolder(RecyclerViewHolder holder, CommissionRecordEntity.DataEntity.DataListEntity d, int position) {
        switch (d.getType()) {

            case 0:
                switch (item){
                    case 0:
                        // Each mode sets the visibility of all three sections, so exactly one
                        // section shows.
                        holder.getView(R.id.ll_today_deal_layout).setVisibility(View.VISIBLE);
                        holder.getView(R.id.ll_today_deal_layout2).setVisibility(View.GONE);
                        holder.getView(R.id.ll_history_deal_layout).setVisibility(View.GONE);
                        String CreateDate = d.getCreateDate();
                        // Keeps everything from the first space to the end, including the leading
                        // space, so "day time" becomes " time". The date must contain a space, or
                        // indexOf returns -1 and substring throws.
                        CreateDate = CreateDate.substring(CreateDate.indexOf(" "), CreateDate.length());
                        // Flags ending in "买入" get the red buy icon; all other flags get the red
                        // non-buy icon.
                        holder.bindTextViewDrawableLeft(R.id.tv_today_deal_date, CreateDate, d.getFlag().endsWith("买入") ? R.drawable.ic_buy_red : R.drawable.ic_nubuy_red);
                        holder.bindTextView(R.id.tv_today_deal_price,""+d.getPrice())
                                .bindTextView(R.id.tv_today_deal_num,d.getQuantity()+"")
                                .bindTextView(R.id.tv_today_buy_text,d.getFlag())
                                .bindTextView(R.id.tv_today_buy_num,""+d.getAmount());
                        break;
                    case 1:
                        holder.getView(R.id.ll_today_deal_layout).setVisibility(View.GONE);
                        holder.getView(R.id.ll_today_deal_layout2).setVisibility(View.VISIBLE);
                        holder.getView(R.id.ll_history_deal_layout).setVisibility(View.GONE);
                        // Every slash is removed, but any time part stays after the date digits.
                        holder.bindTextView(R.id.tv_today_deal_date2, d.getCreateDate().replace("/", ""))
                                .bindTextView(R.id.tv_today_deal_price2,""+d.getPrice())
                                .bindTextView(R.id.tv_today_deal_num2,d.getQuantity()+"")
                                .bindTextView(R.id.tv_today_buy_text2,d.getFlag())
                                .bindTextView(R.id.tv_today_buy_num2,""+d.getAmount());
                         break;
                    case 2:
                        holder.getView(R.id.ll_today_deal_layout).setVisibility(View.GONE);
                        holder.getView(R.id.ll_today_deal_layout2).setVisibility(View.GONE);
                        holder.getView(R.id.ll_history_deal_layout).setVisibility(View.VISIBLE);
                        String CreateDate2 =d.getCreateDate();
                        CreateDate2 = CreateDate2.substring(CreateDate2.indexOf(" "), CreateDate2.length());

                        // History rows add average price and completed quantity next to price and
                        // quantity, and show the remark where the today rows show the amount. They
                        // use gray icons chosen by the same flag test.
                        holder.bindTextViewDrawableLeft(R.id.tv_history_deal_date, CreateDate2, d.getFlag().endsWith("买入") ? R.drawable.ic_buy_gray : R.drawable.ic_nubuy_gray)
                                .bindTextView(R.id.tv_history_deal_price,""+d.getPrice())
                                .bindTextView(R.id.tv_history_deal_price2,""+d.getAvgPrice())
                                .bindTextView(R.id.tv_history_deal_num,""+d.getQuantity())
                                .bindTextView(R.id.tv_history_deal_num2,d.getCompletedQuantity()+"")
                                .bindTextView(R.id.tv_history_buy_text,d.getFlag())
                                .bindTextView(R.id.tv_history_buy_num,d.getRemark());
                         break;
                    case 3:
                        holder.getView(R.id.ll_today_deal_layout).setVisibility(View.GONE);
                        holder.getView(R.id.ll_today_deal_layout2).setVisibility(View.GONE);
                        holder.getView(R.id.ll_history_deal_layout).setVisibility(View.VISIBLE);
                        // Same history fields as mode 2, but the date is shown in full with
                        // slashes removed and without an icon.
                        holder.bindTextView(R.id.tv_history_deal_date, d.getCreateDate().replace("/", ""))
                                .bindTextView(R.id.tv_history_deal_price,""+d.getPrice())
                                .bindTextView(R.id.tv_history_deal_price2,""+d.getAvgPrice())
                                .bindTextView(R.id.tv_history_deal_num,""+d.getQuantity())
                                .bindTextView(R.id.tv_history_deal_num2,d.getCompletedQuantity()+"")
                                .bindTextView(R.id.tv_history_buy_text,d.getFlag())
                                .bindTextView(R.id.tv_history_buy_num,d.getRemark());
                        break;
                }
                break;
            case 1:
                // A type 1 entry triggers the callback every time it is bound, whatever the mode.
                callbackListener.onCallback();
                break;
            default:
                break;
        }


    }


}
