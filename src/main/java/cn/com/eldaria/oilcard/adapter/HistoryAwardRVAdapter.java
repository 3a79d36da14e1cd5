/*
 * Binds a user's historical reward records, each row showing amount, code, date, sign-in progress
 * and arrived amounts. Each row also has an action button whose label, status text, selected state
 * and tag all follow the record's order mark. Rows of type 1 only notify callbackListener when
 * bound, and types other than 0 and 1 bind nothing.
 */
package cn.com.eldaria.oilcard.adapter;

import android.content.Context;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.AbsRecyclerViewAdapter;
import cn.com.eldaria.oilcard.base.OnAdapterCallbackListener;
import cn.com.eldaria.oilcard.model.GetUserHistoricalRewardsEntity;

public class HistoryAwardRVAdapter extends AbsRecyclerViewAdapter<GetUserHistoricalRewardsEntity.DataBean.RowsBean> {

    private OnAdapterCallbackListener callbackListener;

    public HistoryAwardRVAdapter(Context context, OnAdapterCallbackListener callbackListener) {
        super(context, new int[]{R.layout.recyclerview_integral, R.layout.item_next_page_loading, R.layout.item_page_bottom});
        this.callbackListener = callbackListener;
    }

    @Override
    public int getItemType(GetUserHistoricalRewardsEntity.DataBean.RowsBean data) {
        return data.getType();
    }

    @Override
    public void onBindHolder(AbsRecyclerViewAdapter.RecyclerViewHolder holder, final GetUserHistoricalRewardsEntity.DataBean.RowsBean data, final int position) {
        switch (data.getType()) {
            case 0:
                // Sign-in progress is shown as actual over needed, e.g. 3 and 7 give "3/7"; the
                // last line lists arrived2, arrived3 and arrived1 under the gold, silver and
                // withdrawable labels, in that order.
                holder.bindTextView(R.id.tv_time, (data.getAppreciationAmount() + ""))
                        .bindTextView(R.id.tv_Integral1, data.getCode())
                        .bindTextView(R.id.tv_Integral2, data.getCreateDate())
                        .bindTextView(R.id.tv_Integral3, (data.getSignInActual() + "/" + data.getSignInNeed()))
                        .bindTextView(R.id.tv_Integral4, ("金-" + data.getArrived2() + "/银-" + data.getArrived3() + "/可提-" + data.getArrived1()));
                // Order mark 1 means sign in, 2 claim, 3 already claimed, and anything else pay.
                // The tag on ll_submit_layout repeats the mark, except that every unmatched mark
                // is tagged 0, so a click handler can tell the four states apart from the tag
                // alone.
                switch (data.getOrderMark()) {
                    case 1:
                        holder.bindTextView(R.id.tv_Integral5, "去签到")
                                .bindTextView(R.id.sign_in_status, "签到中")
                                .setViewSelected(R.id.ll_submit_layout, true)
                                .setOnClickListenerAndTag(R.id.ll_submit_layout, 1)
                                .setViewSelected(R.id.tv_Integral5, true);
                        break;
                    case 2:
                        holder.bindTextView(R.id.tv_Integral5, "领取").bindTextView(R.id.sign_in_status, "待领取")
                                .setOnClickListenerAndTag(R.id.ll_submit_layout, 2)
                                .setViewSelected(R.id.ll_submit_layout, true)
                                .setViewSelected(R.id.tv_Integral5, true);
                        break;
                    // This is the only state that deselects the button and its label, yet it still
                    // gets a click listener tagged 3, so any handler has to filter clicks by tag.
                    case 3:
                        holder.bindTextView(R.id.tv_Integral5, "已领取").bindTextView(R.id.sign_in_status, "已领取")
                                .setOnClickListenerAndTag(R.id.ll_submit_layout, 3)
                                .setViewSelected(R.id.ll_submit_layout, false)
                                .setViewSelected(R.id.tv_Integral5, false);
                        break;
                    // Marks 0, 4 or any other unexpected value all fall here and show the pay
                    // state.
                    default:
                        holder.bindTextView(R.id.tv_Integral5, "去支付").bindTextView(R.id.sign_in_status, "待付款")
                                .setOnClickListenerAndTag(R.id.ll_submit_layout, 0)
                                .setViewSelected(R.id.ll_submit_layout, true)
                                .setViewSelected(R.id.tv_Integral5, true);
                        break;
                }
                break;
            case 1:
                callbackListener.onCallback();
                break;
        }
    }
}
