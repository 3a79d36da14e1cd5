/*
 * Builds a quantity editor as an AlertDialog with a title, a number field, minus and plus buttons,
 * and confirm and cancel buttons. newInstance carries the title, the starting number and a value
 * code. Every button click is passed first to the inherited onItemClickListener, and the dialog
 * closes itself only on cancel, so the caller decides what minus, plus and confirm do and must
 * dismiss it on confirm. etNum is public so that the caller can read and rewrite the quantity.
 */
package cn.com.eldaria.oilcard.custom;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.BaseDialog;

/**
 * dialog 对话框
 */
public class CartEditDialog extends BaseDialog implements View.OnClickListener {


    /**
     * Created in onCreateDialog, so it is null until the dialog has been built.
     */
    public EditText etNum;

    public static CartEditDialog newInstance(String title, int goodsNum, String value) {
        CartEditDialog dialog = new CartEditDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putInt("num", goodsNum);
        bundle.putString("value", value);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A dialog has no parent yet, so the layout is inflated without a root.
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_cartedit, null);
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).setView(view).create();
        // Touching outside does not close the editor; only the buttons can.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.getWindow().setWindowAnimations(R.style.animTranslateTop);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_dialogConfirmTitle);
        TextView btnCancel = (TextView) view.findViewById(R.id.btn_cancelDialog);
        TextView btnConfirm = (TextView) view.findViewById(R.id.btn_confirmDialog);
        ImageView ivPlus = (ImageView) view.findViewById(R.id.iv_cartItemPlus);
        ImageView ivMinus = (ImageView) view.findViewById(R.id.iv_cartItemMinus);
        etNum = (EditText) view.findViewById(R.id.et_cartItemNum);
        etNum.setText(getArguments().getInt("num") + "");
        tvTitle.setText(getArguments().getString("title"));
        btnCancel.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        ivMinus.setOnClickListener(this);
        ivPlus.setOnClickListener(this);

        // Stores the value code on the confirm button so that the click handler can tell which
        // screen opened the editor.
        btnConfirm.setTag(R.id.tag_relation, getArguments().getString("value"));

        // The value argument must not be null, because equals is called on it. "BN" or "BP"
        // selects the red drawables; any other code selects the blue ones.
        if (getArguments().getString("value").equals("BN") || getArguments().getString("value").equals("BP")) {
            ivPlus.setBackgroundResource(R.drawable.shape_stroke_red_uncorner);
            ivMinus.setBackgroundResource(R.drawable.shape_stroke_red_uncorner);
            etNum.setBackgroundResource(R.drawable.shape_layer_solid_red_white);
            ivMinus.setImageResource(R.drawable.red_minus);
            ivPlus.setImageResource(R.drawable.red_plus);
        } else {
            ivPlus.setBackgroundResource(R.drawable.shape_stroke_bule_uncorner);
            ivMinus.setBackgroundResource(R.drawable.shape_stroke_bule_uncorner);
            etNum.setBackgroundResource(R.drawable.shape_layer_solid_bule_white);
            ivMinus.setImageResource(R.drawable.bule_minus);
            ivPlus.setImageResource(R.drawable.bule_plus);
        }

        return alertDialog;
    }

    @Override
    public void onClick(View v) {
        // The listener runs before the cancel check, so it must be set before any button is
        // pressed, and it also sees cancel clicks.
        onItemClickListener.onItemClick(v);
        switch (v.getId()) {
            case R.id.btn_cancelDialog:
                dismiss();
                break;
            default:
                break;
        }
    }
}
