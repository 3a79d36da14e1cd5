/*
 * Shows a centered message dialog whose text comes from the "content" argument, with one button
 * that closes it. newInstance stores the string in the arguments, and onCreateView sizes the
 * window to wrap its content, writes the text into the title view and wires the button to dismiss
 * the dialog.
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.OnClick;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.BaseDialog;

/**
 * 立即购买时的时间dialog
 */
public class BuyTimeDialog extends BaseDialog {


    public static BuyTimeDialog newInstance(String content) {
        BuyTimeDialog buyTimeDialog = new BuyTimeDialog();
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        buyTimeDialog.setArguments(bundle);
        return buyTimeDialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        // The content frame only supplies layout params; the view is not attached because the
        // fragment returns it.
        View view = inflater.inflate(R.layout.dialog_time_buy, (ViewGroup) window.findViewById(android.R.id.content), false);
        // A transparent window background lets the layout's own drawable frame the dialog.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(true);
        //设置宽高
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        //设置位置
        window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        //设置动画
        window.setWindowAnimations(R.style.animTranslateBottom);

        // Read from the arguments on each view creation, so the text survives the fragment being
        // recreated.
        String text = getArguments().getString("content");
        TextView content = (TextView) view.findViewById(R.id.tv_versionTitle);
        content.setText(text);
        Button bt = (Button) view.findViewById(R.id.btn_versionUpdate);
        // The close button is wired directly here, with no binding step in this class.
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        return view;
    }

    @OnClick(R.id.btn_versionUpdate)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_versionUpdate:
                dismiss();
                break;
        }
    }
}
