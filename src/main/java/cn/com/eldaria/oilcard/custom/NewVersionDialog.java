/*
 * newInstance packs the title, content, both button texts and a show-content flag into the
 * arguments. onCreateDialog reads them back to fill the layout, and onClick closes the dialog
 * after every tap.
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
 * 新版本提示; cancelText "force" means a forced update: no cancel button and not cancelable.
 * Only the confirm button (btn_versionUpdate) reaches the listener.
 */
public class NewVersionDialog extends BaseDialog implements View.OnClickListener {

    public static NewVersionDialog newInstance(String title, String content, String cancelText, String confirmText, boolean showContent) {
        NewVersionDialog dialog = new NewVersionDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", content);
        bundle.putString("cancel", cancelText);
        bundle.putString("confirm", confirmText);
        bundle.putBoolean("showContent", showContent);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_new_version, null);
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).setView(view).create();
        dialog.setCanceledOnTouchOutside(false);
        Bundle args = getArguments();
        ((TextView) view.findViewById(R.id.tv_versionTitle)).setText(args.getString("title"));
        TextView tvContent = (TextView) view.findViewById(R.id.tv_versionContent);
        tvContent.setText(args.getString("content"));
        // GONE is used rather than INVISIBLE, so hidden content leaves no blank space.
        tvContent.setVisibility(args.getBoolean("showContent") ? View.VISIBLE : View.GONE);
        TextView btnCancel = (TextView) view.findViewById(R.id.btn_versionCancel);
        TextView btnUpdate = (TextView) view.findViewById(R.id.btn_versionUpdate);
        btnUpdate.setText(args.getString("confirm"));
        // Calling equals on the literal keeps a null cancel text safe: null falls to the else
        // branch, and the button shows no text.
        if ("force".equals(args.getString("cancel"))) {
            btnCancel.setVisibility(View.GONE);
            // With the cancel button gone, only confirm remains, and setCancelable(false) also
            // stops the back key from closing the dialog.
            setCancelable(false);
        } else {
            btnCancel.setText(args.getString("cancel"));
        }
        // The hidden cancel button still gets the listener, but a GONE view cannot be tapped.
        btnCancel.setOnClickListener(this);
        btnUpdate.setOnClickListener(this);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_versionUpdate) {
            // onItemClickListener is called without a null check, so it must be set before the
            // confirm button is pressed.
            onItemClickListener.onItemClick(v);
        }
        // Every tap closes the dialog, including confirm after the listener has run.
        dismiss();
    }
}
