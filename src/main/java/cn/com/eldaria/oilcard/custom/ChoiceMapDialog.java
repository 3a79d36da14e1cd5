/*
 * Reuses the photo-upload dialog's layout and behaviour, relabelling its two choice buttons as two
 * map apps.
 */
package cn.com.eldaria.oilcard.custom;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.eldaria.oilcard.R;

/**
 * 选择地图: btn_openAlbum = 百度地图, btn_openCamera = 高德地图.
 */
public class ChoiceMapDialog extends UploadImgDialog {

    public static ChoiceMapDialog newInstance() {
        return new ChoiceMapDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent builds and wires the view; only the two button texts change here.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ((TextView) view.findViewById(R.id.btn_openAlbum)).setText("百度地图");
        ((TextView) view.findViewById(R.id.btn_openCamera)).setText("高德地图");
        return view;
    }
}
