/*
 * Binds SecurityActivity's toolbar and two text views, and routes taps on four rows to its update
 * method through debounced click listeners. The four clickable views are also kept here so unbind
 * can clear their listeners after the activity's fields are nulled. A second unbind throws.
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

public class SecurityActivity_ViewBinding<T extends SecurityActivity> implements Unbinder {
  protected T target;

  private View tvMobileView;

  private View tvPasswordView;

  private View tvWithdrawPasswordView;

  private View tvRealNameView;

  @UiThread
  public SecurityActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws if the layout lacks toolbar_text, so a wrong layout fails at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'toolbar'", Toolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile' and method 'update'");
    target.tvMobile = Utils.castView(view, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    tvMobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.update(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_password, "field 'tvPassword' and method 'update'");
    target.tvPassword = Utils.castView(view, R.id.tv_password, "field 'tvPassword'", TextView.class);
    tvPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.update(p0);
      }
    });
    // tv_withdrawPassword and tv_RealName get click handlers but no activity field; update
    // branches on the view id to tell all four apart.
    view = Utils.findRequiredView(source, R.id.tv_withdrawPassword, "method 'update'");
    tvWithdrawPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.update(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_RealName, "method 'update'");
    tvRealNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.update(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.tvMobile = null;
    target.tvPassword = null;

    // Listeners are removed through the saved views, because the activity fields above are already
    // null and two of these views never had one.
    tvMobileView.setOnClickListener(null);
    tvMobileView = null;
    tvPasswordView.setOnClickListener(null);
    tvPasswordView = null;
    tvWithdrawPasswordView.setOnClickListener(null);
    tvWithdrawPasswordView = null;
    tvRealNameView.setOnClickListener(null);
    tvRealNameView = null;

    this.target = null;
  }
}
