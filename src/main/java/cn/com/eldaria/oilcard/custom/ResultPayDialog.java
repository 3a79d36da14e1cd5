/*
 * Builds a payment-result dialog from the message and state stored by newInstance. The state only
 * picks the message colour.
 */
package cn.com.eldaria.oilcard.custom;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.BaseDialog;

/**
 * 支付结果: state 0 成功, 1 失败. tv_buyNow reaches the listener, which closes the dialog.
 */
public class ResultPayDialog extends BaseDialog {

    public static ResultPayDialog newInstance(String message, int state) {
        ResultPayDialog dialog = new ResultPayDialog();
        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        bundle.putInt("state", state);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_result_pay, null);
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).setView(view).create();
        // The dialog is not cancelable, so neither the back key nor an outside touch closes it,
        // and this class never calls dismiss itself.
        setCancelable(false);
        TextView tvMessage = (TextView) view.findViewById(R.id.tv_resultPayMessage);
        tvMessage.setText(getArguments().getString("message"));
        // Any state other than 0 counts as failure, so an unknown state also shows red.
        tvMessage.setTextColor(getArguments().getInt("state") == 0 ? Color.parseColor("#22AA55") : Color.parseColor("#E53935"));
        view.findViewById(R.id.tv_buyNow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onItemClickListener has no null check here, so it must be set before the dialog
                // is shown.
                onItemClickListener.onItemClick(v);
            }
        });
        return dialog;
    }
}
