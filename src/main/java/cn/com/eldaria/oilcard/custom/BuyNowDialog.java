/*
 * Shows a bottom-anchored sheet where the user picks how many items to buy and sees the total in
 * yuan, plus points when the item has any. newInstance packs the image path, unit price, points
 * and stock into the arguments, and onCreateView reads them back, binds the views with ButterKnife
 * and shows the total for the default quantity of 1. The minus and plus buttons step num between 1
 * and inStock. Tapping the number opens a CartEditDialog, whose clicks are handled here, and only
 * a confirmed value that is in range replaces num. Buy now puts num into the clicked view's tag,
 * passes that view to the inherited onItemClickListener and closes the sheet, so the caller must
 * set that listener before the user can tap buy now.
 */
package cn.com.eldaria.oilcard.custom;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.BaseDialog;
import cn.com.eldaria.oilcard.util.ToastUtil;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 立即购买的dialog
 */
public class BuyNowDialog extends BaseDialog {

    //校准获取购买数量
    private int editNum;
    //默认数量
    private int num = 1;
    /**
     * Stock limit read from the arguments. It is the upper bound for the plus button and for a
     * confirmed edited quantity.
     */
    private int inStock;

    @BindView(R.id.tv_cartItemNum)
    TextView tvCartItemNum;
    @BindView(R.id.tv_heji)
    TextView tvHeji;
    @BindView(R.id.ll_cartItemNum)
    LinearLayout llCartItemNum;
    @BindView(R.id.sdv_cartItemImg)
    SimpleDraweeView sdvCartItemImg;
    /**
     * Kept from ButterKnife.bind so that onDestroyView can release the bound views.
     */
    Unbinder unbinder;
    //单价
    private double price;
    /**
     * Points per item. When it is 0, the points part is left out of the total text.
     */
    private double integral;


    /**
     * Values travel in the Bundle so they survive the fragment being recreated. img is a path
     * appended to the shop host. Price and Integral are per-item amounts. InStock caps what the
     * plus button and an edited quantity allow.
     */
    public static BuyNowDialog newInstance(String img, double Price, double Integral, int InStock) {
        BuyNowDialog buyNowDialog = new BuyNowDialog();
        Bundle bundle = new Bundle();
        bundle.putString("img", img);
        bundle.putDouble("Price", Price);
        bundle.putDouble("Integral", Integral);
        bundle.putInt("InStock", InStock);
        buyNowDialog.setArguments(bundle);
        return buyNowDialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Removes the dialog title so that only the inflated layout is shown.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        // The content frame is passed only to supply layout params; attachToRoot is false because
        // the fragment returns the view itself.
        View view = inflater.inflate(R.layout.dialog_buy_now, (ViewGroup) window.findViewById(android.R.id.content), false);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(true);
        //设置宽高
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        //设置位置
        window.setGravity(Gravity.BOTTOM);
        //设置动画
        window.setWindowAnimations(R.style.animTranslateBottom);

        // The arguments are read again each time the view is created, so the values survive the
        // fragment being recreated.
        String img = getArguments().getString("img");
        price = getArguments().getDouble("Price");
        integral = getArguments().getDouble("Integral");
        inStock = getArguments().getInt("InStock");

        // Binding must follow inflation and come before the views are used just below, or the
        // bound fields are still null.
        unbinder = ButterKnife.bind(this, view);

        sdvCartItemImg.setImageURI(Uri.parse("http://shop.example" + img));
        // The first total uses num = 1, so points are not multiplied here. Price 12.5 with
        // integral 20.0 shows "12.5元+20.0积分"; with integral 0 it shows "12.5元".
        tvHeji.setText(num * price + "元" + (integral == 0 ? "" : "+" + integral + "积分"));
        tvCartItemNum.setText("" + num);

        return view;
    }

    /**
     * Reads the edit dialog's quantity field. Text that Integer.parseInt rejects, such as an empty
     * field or a number beyond int range, gives 0.
     */
    private int parseNum(CartEditDialog dialog) {
        try {
            return Integer.parseInt(dialog.etNum.getText().toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings after the base class tears the view down.
        unbinder.unbind();
    }

    @OnClick({R.id.img_close, R.id.iv_cartItemMinus, R.id.iv_cartItemPlus,
            R.id.tv_cartItemNum, R.id.tv_buyNow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                dismiss();
                break;
            case R.id.iv_cartItemMinus:
                // Keeps the quantity at 1 or more; pressing minus at 1 shows a toast and leaves
                // num as it is.
                if (num == 1) {
                    ToastUtil.initToast(getActivity(), "至少购买一件商品");
                    break;
                }
                num--;
                // Price times ten times num over ten, e.g. 12.5 × 10 × 3 / 10 shows "37.5元", then
                // integral times num unless integral is 0.
                tvHeji.setText(price * 10 * num / 10 + "元" + (integral == 0 ? "" : "+" + integral * num + "积分"));
                tvCartItemNum.setText("" + num);
                break;
            case R.id.iv_cartItemPlus:
                // Also blocks when inStock is 0 or less, even though num starts at 1.
                if (num >= inStock) {
                    ToastUtil.initToast(getActivity(), "库存不足");
                    break;
                }
                num++;
                // Same total formula as the minus branch, recomputed after the increment.
                tvHeji.setText(price * 10 * num / 10 + "元" + (integral == 0 ? "" : "+" + integral * num + "积分"));
                tvCartItemNum.setText("" + num);
                break;
            case R.id.tv_cartItemNum:
                // Opens the editor at the current num. "BN" makes it use the red styling and is
                // stored as the confirm button's tag.
                final CartEditDialog cartEditDialog = CartEditDialog.newInstance("编辑数量", num, "BN");
                // CartEditDialog forwards every click here, including cancel, which matches none
                // of these cases and is closed by the editor itself.
                cartEditDialog.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(View v) {
                        switch (v.getId()) {
                            case R.id.iv_cartItemMinus:
                                // A field that is empty or not a whole number reads as 0.
                                if (parseNum(cartEditDialog) > 1) {
                                    // Adding 1 and then subtracting 2 lowers the value by one,
                                    // e.g. 5 becomes 4. A value of 1, 0 or invalid text is left
                                    // unchanged.
                                    cartEditDialog.etNum.setText(parseNum(cartEditDialog) + 1 - 2 + "");
                                }
                                break;
                            case R.id.iv_cartItemPlus:
                                // The check is strictly greater than, so 999999 still steps to
                                // 1000000; the toast appears only from 1000000 upward.
                                if (parseNum(cartEditDialog) > 999999) {
                                    ToastUtil.initToast(getActivity(), "已达到可购买最大上限");
                                    break;
                                }
                                // The additions are done as integers before the string is joined,
                                // e.g. 7 becomes "8". Invalid text reads as 0 and becomes "1".
                                cartEditDialog.etNum.setText(parseNum(cartEditDialog) + 1 + 0 + "");
                                break;
                            case R.id.btn_confirmDialog:
                                // Confirm clamps the field: below 1 becomes 1 and above 999999
                                // becomes 999999. Both cases leave the dialog open for a second
                                // confirm, as does a value above inStock. Only an in-range value
                                // is copied into num and closes it.
                                if (parseNum(cartEditDialog) < 1) {
                                    cartEditDialog.etNum.setText("1");
                                } else if (parseNum(cartEditDialog) > 999999) {
                                    cartEditDialog.etNum.setText("999999");
                                    ToastUtil.initToast(getActivity(), "最大上限不能超过100万,请再次点击确认提交");
                                } else if (parseNum(cartEditDialog) > inStock) {
                                    ToastUtil.initToast(getActivity(), "库存不足");
                                } else {
                                    // editNum holds the last confirmed edit, and num takes the
                                    // same value.
                                    editNum = parseNum(cartEditDialog);
                                    num = editNum;
                                    tvHeji.setText(price * 10 * num / 10 + "元" + (integral == 0 ? "" : "+" + integral * num + "积分"));
                                    tvCartItemNum.setText("" + num);
                                    cartEditDialog.dismiss();
                                }
                                break;
                        }
                    }
                });
                cartEditDialog.show(getActivity().getFragmentManager());
                break;
            case R.id.tv_buyNow:
                // The boxed quantity rides on the view's tag so that the listener can read it from
                // the view alone.
                view.setTag(num);
                onItemClickListener.onItemClick(view);
                dismiss();
                break;
        }
    }
}
