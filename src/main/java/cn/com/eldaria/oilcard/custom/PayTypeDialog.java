/*
 * Shows a bottom sheet for choosing how to pay: WeChat, Alipay or red points. The amount and the
 * remaining red points come from the arguments. The current choice lives only in the selected
 * state of three ImageViews; initPayType clears all three before one is set, so at most one is
 * selected at a time. Confirm turns that choice into the code 0, 1 or 2, calls the
 * OnPayTypeListener and closes the sheet. Red points are selected when the view is built, and
 * setOnPayTypeListener must be called before confirm is tapped.
 */
package cn.com.eldaria.oilcard.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.BaseDialog;
import cn.com.eldaria.oilcard.util.ToastUtil;

/**
 * 选择支付方式的dialog
 */
public class PayTypeDialog extends BaseDialog implements View.OnClickListener {

    //支付方式：0－微信，1－支付宝，2－红积分
    private LinearLayout llWechatPay;
    private LinearLayout llAlipayPay;
    private LinearLayout llRedIntegralPay;
    private TextView tvConfirmPayment;

    /**
     * Set only through setOnPayTypeListener; confirm calls it without a null check.
     */
    private OnPayTypeListener mListener;
    private ImageView ivRedIntegral;
    private ImageView ivAlipay;
    private ImageView ivWechat;
    private TextView tvHasRedIntegral;
    private ImageView ivColse;
    private TextView tvPayMoney;
    /**
     * Static, so the application context from the most recent newInstance call is shared by every instance. It
     * is used only for the "choose a method" toast.
     */
    private static Context mContext;

    /**
     * All three strings go into the arguments; money is shown after a "¥" prefix and integaral in
     * the remaining-points text.
     */
    public static PayTypeDialog newInstance(Context context, String money, String attr, String integaral) {
        PayTypeDialog payTypeDialog = new PayTypeDialog();
        mContext = context.getApplicationContext();
        Bundle bundle = new Bundle();
        bundle.putString("payment", money);
        bundle.putString("attr", attr);
        bundle.putString("integral", integaral);
        payTypeDialog.setArguments(bundle);
        return payTypeDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        View view = inflater.inflate(R.layout.dialog_pay_type,
                (ViewGroup) window.findViewById(android.R.id.content), false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置宽高
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        //设置位置
        window.setGravity(Gravity.BOTTOM);
        //设置动画
        window.setWindowAnimations(R.style.animTranslateBottom);
        // Set on the Dialog itself, so back and touches outside can close the sheet.
        getDialog().setCancelable(true);
        String payment = getArguments().getString("payment");
        llAlipayPay = (LinearLayout) view.findViewById(R.id.ll_Alipay_layout);
        llWechatPay = (LinearLayout) view.findViewById(R.id.ll_weChat_layout);
        tvConfirmPayment = (TextView) view.findViewById(R.id.tv_confirm_payment);
        tvPayMoney = (TextView) view.findViewById(R.id.tv_payMoney);

        ivAlipay = (ImageView) view.findViewById(R.id.iv_alipay);
        ivWechat = (ImageView) view.findViewById(R.id.iv_weChat);
        ivColse = (ImageView) view.findViewById(R.id.iv_colse);
        llRedIntegralPay = (LinearLayout) view.findViewById(R.id.ll_red_integral_layout);
        tvHasRedIntegral = (TextView) view.findViewById(R.id.tv_has_red_intelgral);
        ivRedIntegral = (ImageView) view.findViewById(R.id.iv_red_integral);

        llRedIntegralPay.setOnClickListener(this);
        llAlipayPay.setOnClickListener(this);
        llWechatPay.setOnClickListener(this);
        tvConfirmPayment.setOnClickListener(this);
        ivColse.setOnClickListener(this);
        // For example, a payment of "12.50" is displayed as "¥12.50".
        tvPayMoney.setText("¥" + payment);
        ivRedIntegral.setVisibility(View.VISIBLE);
        // Clearing all three first and then selecting red points makes it the default choice.
        initPayType();
        ivRedIntegral.setSelected(true);
        //剩余红积分
        tvHasRedIntegral.setText("(剩余红积分：" + getArguments().getString("integral") + ")");

        return view;
    }

    /**
     * Resets all three indicators; each selection branch calls this first so that only one stays
     * selected.
     */
    private void initPayType() {
        ivRedIntegral.setSelected(false);
        ivAlipay.setSelected(false);
        ivWechat.setSelected(false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_weChat_layout:
                initPayType();
                ivWechat.setSelected(true);
                break;
            case R.id.ll_Alipay_layout:
                initPayType();
                ivAlipay.setSelected(true);
                break;
            case R.id.tv_confirm_payment:
                // The checks run in the order red points, Alipay, WeChat and map to codes 2, 1 and
                // 0.
                if (ivRedIntegral.isSelected()) {
                    mListener.payMoeny(view, 2);
                    dismiss();
                } else if (ivAlipay.isSelected()) {
                    mListener.payMoeny(view, 1);
                    dismiss();
                } else if (ivWechat.isSelected()) {
                    mListener.payMoeny(view, 0);
                    dismiss();
                } else {
                    ToastUtil.initToast(mContext, "请选择支付方式");
                    // Returns without dismissing, so the sheet stays open for a choice.
                    return;
                }
                break;
            case R.id.iv_colse:
                dismiss();
                break;
            case R.id.ll_red_integral_layout:
                initPayType();
                ivRedIntegral.setSelected(true);
                break;
        }
    }


    public void setOnPayTypeListener(OnPayTypeListener onPayTypeListener) {
        mListener = onPayTypeListener;
    }

    /**
     * payType is 0 for WeChat, 1 for Alipay or 2 for red points; v is the confirm button.
     */
    public interface OnPayTypeListener {
        public void payMoeny(View v, int payType);
    }

}
