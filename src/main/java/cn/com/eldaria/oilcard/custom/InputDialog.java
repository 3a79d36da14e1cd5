/*
 * Asks for a payment password in an AlertDialog. Confirm checks the entered text and, when it
 * passes, puts the text into the confirm view's tag, passes that view to the inherited
 * onItemClickListener and closes. Cancel just closes.
 */
package cn.com.eldaria.oilcard.custom;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.BaseDialog;
import cn.com.eldaria.oilcard.util.ToastUtil;

public class InputDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Assigned in onCreateDialog; onClick relies on it being set.
     */
    private EditText et;

    public static InputDialog newInstance(String title) {
        InputDialog dialog = new InputDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View v = getActivity().getLayoutInflater().inflate(R.layout.dialog_input, null);
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).setView(v).create();
        // Touching outside does not dismiss the dialog, so it closes only through its buttons.
        dialog.setCanceledOnTouchOutside(false);
        TextView tvTitle = (TextView) v.findViewById(R.id.tv_inputTitle);
        et = (EditText) v.findViewById(R.id.et_inputPassword);
        tvTitle.setText(getArguments().getString("title"));
        v.findViewById(R.id.tv_inputCancel).setOnClickListener(this);
        v.findViewById(R.id.tv_inputConfirm).setOnClickListener(this);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_inputCancel:
                dismiss();
                break;
            case R.id.tv_inputConfirm:
                // An empty field and anything shorter than 6 characters each show a toast and keep
                // the dialog open. For example, "12345" has length 5 and is rejected.
                if (et.getText().length() == 0) {
                    ToastUtil.initToast(getActivity(), "请输入密码");
                    break;
                } else if (et.getText().length() < 6){
                    ToastUtil.initToast(getActivity(), "您输入的支付密码不正确");
                    break;
                }
                // The text travels to the listener as the clicked view's tag.
                v.setTag(et.getText().toString());
                onItemClickListener.onItemClick(v);
                dismiss();
                break;
            default:
                break;
        }
    }


}
