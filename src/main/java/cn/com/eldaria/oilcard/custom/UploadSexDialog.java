/*
 * Shows a bottom sheet with a title, two choice buttons and a cancel button, whose texts come from
 * newInstance arguments. Each click is forwarded to the listener inherited from BaseDialog, and
 * the sheet is then dismissed.
 */
package cn.com.eldaria.oilcard.custom;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.BaseDialog;

public class UploadSexDialog extends BaseDialog implements View.OnClickListener {


    public static UploadSexDialog newInstance(String title, String str1, String str2) {
        UploadSexDialog instence = new UploadSexDialog();
        Bundle b = new Bundle();
        b.putString("title", title);
        b.putString("str1", str1);
        b.putString("str2", str2);
        instence.setArguments(b);
        return instence;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        final Window window = getDialog().getWindow();
        // Passing the window content as parent with attachToRoot false lets the layout's own size
        // attributes resolve without adding the view twice.
        View view = inflater.inflate(R.layout.dialog_upload_sex, (ViewGroup) window.findViewById(android.R.id.content), false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Full screen width pinned to the bottom, with content height, slides in using the bottom
        // translate animation.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.animTranslateBottom);

        String title = getArguments().getString("title");
        String str1 = getArguments().getString("str1");
        String str2 = getArguments().getString("str2");

        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTitle.setText(title);

        Button btn_boy = (Button) view.findViewById(R.id.btn_boy);
        btn_boy.setText(str1);
        btn_boy.setOnClickListener(this);
        Button btn_gril = (Button) view.findViewById(R.id.btn_gril);
        btn_gril.setText(str2);
        btn_gril.setOnClickListener(this);
        view.findViewById(R.id.btn_cancel).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        // Every button, cancel included, reaches the listener, so the receiver must tell them
        // apart by view id.
        onItemClickListener.onItemClick(view);
        dismiss();
    }
}
