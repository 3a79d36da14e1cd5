/*
 * Shows the confirmation dialog for the seller side of an order, using its own layout. newInstance
 * packs the code, price and quantity into arguments. onCreateView reads them into fields, shows
 * them, and wires the close and confirm buttons. On confirm, onClick attaches price and quantity
 * to the button as tags, notifies the listener inherited from BaseDialog, and then closes. Create
 * instances through newInstance so the argument keys match the reads below.
 */
package cn.com.eldaria.oilcard.custom;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.BaseDialog;
import cn.com.eldaria.oilcard.util.PhoneUtil;

public class TransactionSellerDialog extends BaseDialog implements View.OnClickListener {
    private String code;
    private String price;
    private String num;

    /**
     * The argument order is code, price, quantity, and the keys must match the getString calls in
     * onCreateView.
     */
    public static TransactionSellerDialog newInstance(String str, String str2, String str3){
        TransactionSellerDialog instence = new TransactionSellerDialog();
        Bundle b = new Bundle();
        b.putString("stockCode", str);
        b.putString("stockPrice", str2);
        b.putString("stockNum", str3);
        instence.setArguments(b);
        return instence;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        final Window window = getDialog().getWindow();
        View view2 = getActivity().getLayoutInflater().inflate(R.layout.dialog_transaction_seller, null);
        // Tapping outside the window leaves the dialog open.
        getDialog().setCanceledOnTouchOutside(false);
        window.setWindowAnimations(R.style.animTranslateTop);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog takes the width reported by PhoneUtil.getPhoneWidth, is sized vertically by
        // its content, and is centred.
        window.setLayout(PhoneUtil.getPhoneWidth(getActivity()), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        ImageView transactionType = (ImageView) view2.findViewById(R.id.iv_transaction_type);
        TextView stockeCode = (TextView) view2.findViewById(R.id.tv_stock_name);
        TextView stockPrice = (TextView) view2.findViewById(R.id.tv_stock_price);
        TextView stockNum = (TextView) view2.findViewById(R.id.tv_stock_num);
        TextView sureContent = (TextView) view2.findViewById(R.id.tv_sure_content);
        TextView sureBtn = (TextView) view2.findViewById(R.id.tv_sure_btn);
        ImageView close = (ImageView) view2.findViewById(R.id.img_close);

        // These fields outlive onCreateView because onClick reads price and num when confirm is
        // pressed.
        code = getArguments().getString("stockCode");
        price = getArguments().getString("stockPrice");
        num = getArguments().getString("stockNum");
        stockPrice.setText("委托价格："+ price);
        stockNum.setText("委托数量：" + num);
        stockeCode.setText("证券代码："+ code);

        close.setOnClickListener(this);
        sureBtn.setOnClickListener(this);

        return view2;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_sure_btn:
                // The receiver reads the values back with getTag using the same two tag ids.
                v.setTag(R.id.tag_relation, price);
                v.setTag(R.id.tag_relation2, num);
                onItemClickListener.onItemClick(v);
                break;
        }
        // This runs after any click, so the close button just dismisses without calling the
        // listener.
        dismiss();
    }
}
