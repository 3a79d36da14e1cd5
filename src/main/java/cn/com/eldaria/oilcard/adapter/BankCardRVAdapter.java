/*
 * Lists the user's bank cards with bank name, a masked number and a delete button tagged with the
 * card id. Card backgrounds cycle through three drawables by position.
 */
package cn.com.eldaria.oilcard.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.AbsRecyclerViewAdapter;
import cn.com.eldaria.oilcard.model.BankCardEntity;

public class BankCardRVAdapter extends AbsRecyclerViewAdapter<BankCardEntity.DataEntity.RowsEntity> {
    private View.OnClickListener clickListener;

    public BankCardRVAdapter(Context context, View.OnClickListener clickListener) {
        super(context, new int[]{R.layout.recyclerview_bank_card});
        this.clickListener = clickListener;
    }

    @Override
    public void onBindHolder(RecyclerViewHolder holder, BankCardEntity.DataEntity.RowsEntity d, int position) {
        String cardNumber = d.getCardnumber();
        StringBuffer number = new StringBuffer();
        int t = cardNumber.length() % 4;
        // Builds three groups of four asterisks, each followed by two spaces: "****  ****  ****
        // ".
        for (int i = 0; i < 12; i++) {
            number.append("*");
            if ((i + 1) % 4 == 0) {
                number.append("  ");
            }
        }

        // Appends the last four characters in order, so "6222020200112233" shows as "****  ****
        // ****  2233". The number must have at least four characters, or charAt throws.
        for (int i = 4; i > 0; i--) {
            number.append(cardNumber.charAt(cardNumber.length() - i));
        }
        holder.bindTextView(R.id.tv_cardItemName, d.getBankname())
                .bindTextView(R.id.tv_cardItemNum, number.toString())
                .setClickListenerAndTag(R.id.ib_cardItemDel, clickListener, d.getBankcardid());
        ImageButton ib = (ImageButton) holder.getView(R.id.ib_cardItemDel);
        LinearLayout ll = (LinearLayout) holder.getView(R.id.ll);
        // Positions 0, 3, 6… get bg_card_1, positions 1, 4, 7… get bg_card_2, and the rest get
        // bg_card_3. Every branch sets the same delete icon.
        if (position % 3 == 0) {
            ll.setBackgroundResource(R.drawable.bg_card_1);
            ib.setImageResource(R.drawable.delete_card);
        } else if ((position - 1) % 3 == 0) {
            ll.setBackgroundResource(R.drawable.bg_card_2);
            ib.setImageResource(R.drawable.delete_card);
        } else {
            ll.setBackgroundResource(R.drawable.bg_card_3);
            ib.setImageResource(R.drawable.delete_card);
        }
    }
}
