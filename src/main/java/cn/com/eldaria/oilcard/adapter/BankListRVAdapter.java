/*
 * Shows bank cards as rows sized to four fifths of the screen width, each with bank name, a masked
 * number and a delete button tagged with the card id. The row background alternates between two
 * drawables by position.
 */
package cn.com.eldaria.oilcard.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.AbsRecyclerViewAdapter;
import cn.com.eldaria.oilcard.model.BankCardEntity;
import cn.com.eldaria.oilcard.util.PhoneUtil;

public class BankListRVAdapter extends AbsRecyclerViewAdapter<BankCardEntity.DataEntity.RowsEntity> {
    private View.OnClickListener clickListener;
    /**
     * Kept for the screen-width lookups and drawable loading done on each bind.
     */
    private Context mContext;

    public BankListRVAdapter(Context context, View.OnClickListener clickListener) {
        super(context, new int[]{R.layout.recyclerview_bank_list});
        mContext = context;
        this.clickListener = clickListener;
    }

    @Override
    public void onBindHolder(RecyclerViewHolder holder, BankCardEntity.DataEntity.RowsEntity d, int position) {

        // The width is screen width minus a fifth of it in integer division: a 1080-pixel screen
        // gives 1080 - 216 = 864 pixels. It is reapplied on every bind.
        ViewGroup.LayoutParams layoutParams = holder.getView(R.id.ll_bank_layout).getLayoutParams();
        layoutParams.width = PhoneUtil.getPhoneWidth(mContext) - PhoneUtil.getPhoneWidth(mContext)/5;
        holder.getView(R.id.ll_bank_layout).setLayoutParams(layoutParams);

        String cardNumber = d.getCardnumber();
        StringBuffer number = new StringBuffer();
        // Masks the first twelve digits as three asterisk groups, each followed by two spaces.
        for (int i = 0; i < 12; i++) {
            number.append("*");
            if ((i + 1) % 4 == 0) {
                number.append("  ");
            }
        }
        // Appends the last four characters, so "6222020200112233" ends in "2233". Numbers shorter
        // than four characters make charAt throw.
        for (int i = 4; i > 0; i--) {
            number.append(cardNumber.charAt(cardNumber.length() - i));
        }
        holder.bindTextView(R.id.tv_cardItemName, d.getBankname())
                .bindTextView(R.id.tv_card_num, number.toString())
                .setClickListenerAndTag(R.id.ib_cardItemDel, clickListener, d.getBankcardid());
        LinearLayout mainLayout = (LinearLayout) holder.getView(R.id.ll_product_type);
        // Even positions get bg_bank0 and odd positions get bg_bank1.
        if (position % 2 == 0) {
            mainLayout.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_bank0));
        } else {
            mainLayout.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_bank1));
        }
    }
}
