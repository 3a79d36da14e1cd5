/*
 * The title comes from the arguments. setListener stores a callback that the text watcher reads on
 * every edit, so it can be set at any point before the sixth character is typed. The cancel text
 * closes the dialog without calling the callback.
 */
package cn.com.eldaria.oilcard.custom;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.BaseDialog;

/**
 * 六位数字密码输入: the sixth digit hands the password to the listener and closes the dialog.
 */
public class NumPasswordDialog extends BaseDialog {
    /**
     * The listener is optional; it is read only when the length reaches six.
     */
    private InputPasswordListener listener;

    public interface InputPasswordListener {
        void finishPwd(String pwd);
    }

    public static NumPasswordDialog newInstance(String title) {
        NumPasswordDialog dialog = new NumPasswordDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setListener(InputPasswordListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_num_password, null);
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).setView(view).create();
        dialog.setCanceledOnTouchOutside(false);
        ((TextView) view.findViewById(R.id.tv_numPasswordTitle)).setText(getArguments().getString("title"));
        EditText etPassword = (EditText) view.findViewById(R.id.et_numPassword);
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a length of exactly six triggers. Typing 1 to 5 does nothing, typing the
                // sixth character passes "123456", and an edit that jumps from five straight to
                // seven characters passes nothing.
                if (s.length() == 6) {
                    // With no listener set, the dialog still closes on the sixth character and the
                    // password is dropped.
                    if (listener != null) {
                        listener.finishPwd(s.toString());
                    }
                    dismiss();
                }
            }
        });
        view.findViewById(R.id.tv_numPasswordCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return dialog;
    }
}
