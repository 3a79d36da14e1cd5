/*
 * Shows a download dialog whose title and force flag travel in the fragment arguments. Once it is
 * shown, the caller updates the progress bar and the install button through the getters.
 */
package cn.com.eldaria.oilcard.custom;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.BaseDialog;

/**
 * 下载进度; the caller drives the progress bar and the install button.
 */
public class DownloadDialog extends BaseDialog {
    private TextView btnInstall;
    private ProgressBar progressBar;

    public static DownloadDialog newInstance(String title, boolean isForce) {
        DownloadDialog dialog = new DownloadDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putBoolean("isForce", isForce);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_download, null);
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).setView(view).create();
        dialog.setCanceledOnTouchOutside(false);
        // A forced download makes the dialog non-cancelable, so the back key cannot close it; the
        // line above already blocks outside touches.
        setCancelable(!getArguments().getBoolean("isForce"));
        ((TextView) view.findViewById(R.id.tv_downloadTitle)).setText(getArguments().getString("title"));
        progressBar = (ProgressBar) view.findViewById(R.id.pb_download);
        btnInstall = (TextView) view.findViewById(R.id.btn_install);
        // The install button starts unclickable, and only the caller can turn it on.
        btnInstall.setClickable(false);
        return dialog;
    }

    /**
     * Both getters return null until onCreateDialog has run, since the views are only looked up
     * there.
     */
    public TextView getBtnInstall() {
        return btnInstall;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }
}
