/*
 * Styles the fragment's own dialog window in onCreateView as a full-width panel at the bottom of
 * the screen, and sends all three button taps to one onClick.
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
 * 提货方式: tv_malling (邮寄) / btn_self_collection (自取) reach the listener.
 */
public class ShoppingIdeasDialog extends BaseDialog implements View.OnClickListener {

    public static ShoppingIdeasDialog newInstance() {
        return new ShoppingIdeasDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature has to be requested before the dialog receives its content, which
        // the fragment sets only after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        // The layout is inflated against the window's content frame so the root's layout params
        // apply, but it is not attached; the fragment adds the returned view itself.
        View view = inflater.inflate(R.layout.dialog_shopping_ideas, (ViewGroup) window.findViewById(android.R.id.content), false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The panel is full width and content height, pinned to the bottom, and slides with
        // animTranslateBottom.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.animTranslateBottom);
        view.findViewById(R.id.tv_malling).setOnClickListener(this);
        view.findViewById(R.id.btn_self_collection).setOnClickListener(this);
        view.findViewById(R.id.btn_cancel).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // The listener tells the two choices apart by the clicked view's id. It is called without
        // a null check, so set it before showing.
        if (v.getId() != R.id.btn_cancel) {
            onItemClickListener.onItemClick(v);
        }
        dismiss();
    }
}
