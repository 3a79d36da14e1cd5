/*
 * Lists bank cards for picking one. Each card shows its bank name and, in parentheses, the tail of
 * its number from PhoneUtil.getEndNum with a count of 4. The card whose id equals the id passed at
 * construction is marked selected.
 */
package cn.com.eldaria.oilcard.adapter;

import android.content.Context;
import android.widget.TextView;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.AbsRecyclerViewAdapter;
import cn.com.eldaria.oilcard.model.BankCardEntity;
import cn.com.eldaria.oilcard.util.PhoneUtil;

public class ChooseCardRVAdapter extends AbsRecyclerViewAdapter<BankCardEntity.DataEntity.RowsEntity> {
    private String cardId;

    public ChooseCardRVAdapter(Context context,String cardId) {
        super(context, new int[]{R.layout.recyclerview_choose_card});
        this.cardId=cardId;
    }

    @Override
    public void onBindHolder(RecyclerViewHolder holder, BankCardEntity.DataEntity.RowsEntity d, int position) {
        TextView tvCard= (TextView) holder.getView(R.id.tv_chooseCardItem);
        tvCard.setText(d.getBankname()+" ("+ PhoneUtil.getEndNum(d.getCardnumber(),4)+")");
        // equals is called on the row's id, so a null cardId just leaves every row unselected. The
        // else branch resets recycled rows.
        if(d.getBankcardid().equals(cardId)){
            tvCard.setSelected(true);
        }else{
            tvCard.setSelected(false);
        }
    }
}
