/*
 * Connects the payment screen's views to an OrderPaymentActivity and later disconnects them. The
 * constructor finds each required view by id in the given root and stores it in the activity's
 * fields. It sends clicks on the address row, the Alipay and WeChat rows and the confirm button to
 * the activity's single OnClick method. unbind must run once after the constructor: it clears the
 * fields and the four click listeners, then drops the target, so a second call throws.
 */
package cn.com.eldaria.oilcard.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.eldaria.oilcard.R;

public class OrderPaymentActivity_ViewBinding<T extends OrderPaymentActivity> implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    protected T target;
    /**
     * The four clickable views are kept only so unbind can detach their listeners.
     */
    private View alipayLayoutView;
    private View weChatLayoutView;
    private View relativeLayoutView;
    private View confirmPaymentView;
    @UiThread
    public OrderPaymentActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'toolbar'", Toolbar.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_line_day, "field 'tvPrice'", TextView.class);
        target.ivAlipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'ivAlipay'", ImageView.class);
        target.ivWeChat = Utils.findRequiredViewAsType(source, R.id.iv_weChat, "field 'ivWeChat'", ImageView.class);
        target.tvName  = Utils.findRequiredViewAsType(source,R.id.tv_accept_people,"field 'tvName'",TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source,R.id.tv_orderHeadAddress,"field 'tvAddress'",TextView.class);
        target.tvMobile = Utils.findRequiredViewAsType(source,R.id.tv_orderHeadName,"field 'tvMobile'",TextView.class);
        target.tvNull = Utils.findRequiredViewAsType(source,R.id.tv_orderHeadNull,"field 'tvNull'",TextView.class);
        // One lookup serves both the relativeLayout field and the click handler. The description
        // string is used only in the exception thrown when the id is missing from the layout.
        View view = Utils.findRequiredView(source, R.id.rl_orderHeadAddress, "field 'relativeLayout' and method 'OnClick'");
        target.relativeLayout = Utils.castView(view, R.id.rl_orderHeadAddress, "field 'relativeLayout'", RelativeLayout.class);
        relativeLayoutView = view;
        // DebouncingOnClickListener collapses rapid repeated taps into one call. The tapped view
        // is passed on, so OnClick can tell the four sources apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.Line = Utils.findRequiredView(source, R.id.book_line, "field 'Line'");
        // The Alipay and WeChat rows and the confirm button have no field in the activity; they
        // are looked up only to attach the click handler.
        view = Utils.findRequiredView(source, R.id.ll_Alipay_layout, "method 'OnClick'");
        alipayLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_weChat_layout, "method 'OnClick'");
        weChatLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm_payment, "method 'OnClick'");
        confirmPaymentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against unbinding twice, because target is nulled at the end of this method.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.tvPrice = null;
        target.ivAlipay = null;
        target.ivWeChat = null;
        target.tvName = null;
        target.tvAddress = null;
        target.tvMobile = null;
        target.tvNull = null;
        target.relativeLayout = null;
        target.Line = null;

        // Detaching the anonymous listeners stops the views from keeping a path to the activity
        // after unbind.
        relativeLayoutView.setOnClickListener(null);
        relativeLayoutView = null;
        alipayLayoutView.setOnClickListener(null);
        alipayLayoutView = null;
        weChatLayoutView.setOnClickListener(null);
        weChatLayoutView = null;
        confirmPaymentView.setOnClickListener(null);
        confirmPaymentView = null;

        this.target = null;
    }
}
