/*
 * Shows a loading message taken from the arguments in a dialog that outside touches cannot close.
 * Its dismiss() can be called in any order.
 */
package cn.com.eldaria.oilcard.custom;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.BaseDialog;

/**
 * 加载中对话框
 */
public class LoadingDialog extends BaseDialog {

    public static LoadingDialog newInstance(String message) {
        LoadingDialog dialog = new LoadingDialog();
        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_loading, null);
        ((TextView) view.findViewById(R.id.tv_loadingMessage)).setText(getArguments().getString("message"));
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).setView(view).create();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Callers dismiss on every reply, sometimes twice and sometimes before the dialog was shown.
     */
    @Override
    public void dismiss() {
        // The fragment manager is null while the fragment is not added, so dismissing before show,
        // or after an earlier dismiss, does nothing.
        if (getFragmentManager() != null) {
            // This call lets the dismissal go through even after the host has saved its instance
            // state, where a plain dismiss would throw.
            dismissAllowingStateLoss();
        }
    }
}
