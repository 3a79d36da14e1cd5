/*
 * Alert dialog with a message and cancel/confirm buttons whose texts come from the fragment
 * arguments. Both buttons report the tapped view to the same listener, then dismiss the dialog.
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
 * 确认对话框; onlyConfirm hides the cancel button (a plain prompt).
 */
public class ConfirmDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Shows both buttons.
     */
    public static ConfirmDialog newInstance(String message, String cancelText, String confirmText) {
        return newInstance(message, cancelText, confirmText, false);
    }

    /**
     * Texts go into the arguments bundle, which the framework keeps when the fragment is
     * recreated, not into fields.
     */
    public static ConfirmDialog newInstance(String message, String cancelText, String confirmText, boolean onlyConfirm) {
        ConfirmDialog dialog = new ConfirmDialog();
        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        bundle.putString("cancel", cancelText);
        bundle.putString("confirm", confirmText);
        bundle.putBoolean("onlyConfirm", onlyConfirm);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_confirm, null);
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).setView(view).create();
        // Taps outside the dialog don't close it.
        dialog.setCanceledOnTouchOutside(false);
        ((TextView) view.findViewById(R.id.tv_confirmMessage)).setText(getArguments().getString("message"));
        TextView btnCancel = (TextView) view.findViewById(R.id.btn_cancelDialog);
        TextView btnConfirm = (TextView) view.findViewById(R.id.btn_confirmDialog);
        btnCancel.setText(getArguments().getString("cancel"));
        btnConfirm.setText(getArguments().getString("confirm"));
        if (getArguments().getBoolean("onlyConfirm")) {
            // Only hidden: its text and click listener are still set below.
            btnCancel.setVisibility(View.GONE);
        }
        btnCancel.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        // The listener tells the buttons apart by v.getId(), so it must be set before the user
        // taps.
        onItemClickListener.onItemClick(v);
        dismiss();
    }
}
