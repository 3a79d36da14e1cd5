/*
 * Shows the message from its arguments with two buttons that share onClick. Both close the dialog,
 * and the settings button first launches a system screen.
 */
package cn.com.eldaria.oilcard.custom;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.BaseDialog;

/**
 * 权限提示: "设置" opens this app's settings page.
 */
public class TipsAuthDialog extends BaseDialog implements View.OnClickListener {

    public static TipsAuthDialog newInstance(String message) {
        TipsAuthDialog dialog = new TipsAuthDialog();
        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_tips_auth, null);
        // There is no setCancelable call, so the back key can still close this dialog without
        // using either button.
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).setView(view).create();
        ((TextView) view.findViewById(R.id.tv_tipsMessage)).setText(getArguments().getString("message"));
        view.findViewById(R.id.btn_tipsCancel).setOnClickListener(this);
        view.findViewById(R.id.btn_tipsSetting).setOnClickListener(this);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_tipsSetting) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // A package-scheme URI built from this app's package name points the details screen at
            // this app.
            intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
            // The activity starts before dismiss runs, while the fragment is still attached and
            // getActivity() is non-null.
            startActivity(intent);
        }
        dismiss();
    }
}
