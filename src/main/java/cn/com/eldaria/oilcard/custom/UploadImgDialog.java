/*
 * Styles the fragment's dialog window in onCreateView as a bottom panel for choosing an image
 * source, and routes the three buttons through one onClick.
 */
package cn.com.eldaria.oilcard.custom;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.BaseDialog;

/**
 * 选择图片来源: btn_openAlbum / btn_openCamera reach the listener, btn_cancel only closes.
 */
public class UploadImgDialog extends BaseDialog implements View.OnClickListener {

    public static UploadImgDialog newInstance() {
        return new UploadImgDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature must be requested before the dialog gets its content view, which
        // happens after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        // Passing the content frame as parent with attach false gives the root its layout params,
        // and leaves attaching to the fragment.
        View view = inflater.inflate(R.layout.dialog_upload_img, (ViewGroup) window.findViewById(android.R.id.content), false);
        // The transparent background lets the layout's own shape show; setLayout then stretches
        // the panel to screen width, and gravity keeps it at the bottom.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.animTranslateBottom);
        view.findViewById(R.id.btn_openAlbum).setOnClickListener(this);
        view.findViewById(R.id.btn_openCamera).setOnClickListener(this);
        view.findViewById(R.id.btn_cancel).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // The listener picks album or camera by v.getId(). It runs without a null check, and every
        // tap then ends in dismiss.
        if (v.getId() != R.id.btn_cancel) {
            onItemClickListener.onItemClick(v);
        }
        dismiss();
    }
}
