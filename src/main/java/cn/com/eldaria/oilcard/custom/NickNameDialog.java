/*
 * Edits a nickname in an AlertDialog prefilled with the current name from the arguments. The back
 * and search keys are consumed and touches outside are ignored, so the dialog closes only through
 * its two buttons. Confirm puts the field's text into the clicked view's tag, hands that view to
 * the inherited onItemClickListener and then dismisses.
 */
package cn.com.eldaria.oilcard.custom;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.BaseDialog;

public class NickNameDialog extends BaseDialog implements DialogInterface.OnKeyListener, View.OnClickListener {

    /**
     * Created in onCreateDialog and read again on confirm.
     */
    private EditText etNIckName;

    public static NickNameDialog newInstance(String nickName) {
        NickNameDialog dialog = new NickNameDialog();
        Bundle bundle = new Bundle();
        bundle.putString("str", nickName);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_nick_name, null);
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).setView(view).create();
        etNIckName = (EditText)view.findViewById(R.id.et_userNIckName);
        etNIckName.setText(getArguments().getString("str"));
        TextView btnCancel = (TextView) view.findViewById(R.id.btn_versionCancel);
        TextView btnConfirm = (TextView) view.findViewById(R.id.btn_versionUpdate);
        btnCancel.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        alertDialog.setCanceledOnTouchOutside(false);
        // Registers this class as the key listener so that onKey can block back and search.
        alertDialog.setOnKeyListener(this);
        return alertDialog;
    }


    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true marks the key as handled, so back does not cancel the dialog; other keys
        // return false and keep their usual effect.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_SEARCH) {
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_versionCancel:
                dismiss();
                break;
            case R.id.btn_versionUpdate:
                if (etNIckName.getText().toString() == null)
                    return;
                // An empty field is still passed on, as an empty string.
                v.setTag(etNIckName.getText().toString());
                onItemClickListener.onItemClick(v);
                dismiss();
                break;
        }
    }
}
