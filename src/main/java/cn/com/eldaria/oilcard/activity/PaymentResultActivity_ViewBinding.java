/*
 * Wires PaymentResultActivity's views to the layout and sends clicks on three of them to the
 * activity's OnClick method. The constructor looks up each required view in source, fills the
 * activity's fields and keeps its own references to the clickable views. Those references let
 * unbind later remove their listeners, and unbind also nulls every field it filled; it may run
 * only once per binding.
 */
package cn.com.eldaria.oilcard.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.eldaria.oilcard.R;

public class PaymentResultActivity_ViewBinding<T extends PaymentResultActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which uses it to tell whether the bindings are
   * still live.
   */
  protected T target;

  private View tvMyOrderView;

  private View tvGetAwareView;

  private View tvSignUpView;

  @UiThread
  public PaymentResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'toolbar'", Toolbar.class);
    target.tvSuccess = Utils.findRequiredViewAsType(source, R.id.tv_payment_success, "field 'tvSuccess'", TextView.class);
    target.tvGetAware = Utils.findRequiredViewAsType(source, R.id.tv_get_awared, "field 'tvGetAware'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_line_day, "field 'tvMoney'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_my_order, "field 'tvMyOrder' and method 'OnClick'");
    target.tvMyOrder = Utils.castView(view, R.id.tv_my_order, "field 'tvMyOrder'", TextView.class);
    tvMyOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The tv_payment_fail view both fills tvFail and is kept in tvGetAwareView, so unbind detaches
    // this view's listener, not the listener of tv_get_awared, which has none here.
    view = Utils.findRequiredView(source, R.id.tv_payment_fail, "field 'tvFail' and method 'OnClick'");
    target.tvFail = Utils.castView(view, R.id.tv_payment_fail, "field 'tvFail'", TextView.class);
    tvGetAwareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // tv_sign_up gets only a click listener and no activity field, so this local reference is all
    // unbind has to detach it.
    view = Utils.findRequiredView(source, R.id.tv_sign_up, "method 'OnClick'");
    tvSignUpView = view;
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
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.tvSuccess = null;
    target.tvFail = null;
    target.tvMoney = null;
    target.tvMyOrder = null;
    target.tvGetAware = null;

    tvMyOrderView.setOnClickListener(null);
    tvMyOrderView = null;
    tvGetAwareView.setOnClickListener(null);
    tvGetAwareView = null;
    tvSignUpView.setOnClickListener(null);
    tvSignUpView = null;

    this.target = null;
  }
}
