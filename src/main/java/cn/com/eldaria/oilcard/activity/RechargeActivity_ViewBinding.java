/*
 * Binds RechargeActivity's toolbar, amount field, five amount labels, radio group and recharge
 * button from the inflated layout, then wires their clicks. The amount field and the five labels
 * all route to the activity's tvRecharge, and the button routes to recharge, each through a
 * debounced listener. The constructor must run before the activity touches those fields. unbind
 * reverses every step and may be called only once.
 */
package cn.com.eldaria.oilcard.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.eldaria.oilcard.R;

/**
 * The view2131755391 to view2131755401 fields keep each clicked view so unbind can detach its
 * listener; views without a listener are not kept here.
 */
public class RechargeActivity_ViewBinding<T extends RechargeActivity> implements Unbinder {
  protected T target;

  private View view2131755396;

  private View view2131755391;

  private View view2131755392;

  private View view2131755393;

  private View view2131755394;

  private View view2131755395;

  private View view2131755401;

  @UiThread
  public RechargeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'toolbar'", Toolbar.class);
    // One lookup serves two roles: the view is cast into etRecharge and also given the tvRecharge
    // listener, so tapping the field behaves like tapping an amount label.
    view = Utils.findRequiredView(source, R.id.et_rechargeMoney, "field 'etRecharge' and method 'tvRecharge'");
    target.etRecharge = Utils.castView(view, R.id.et_rechargeMoney, "field 'etRecharge'", EditText.class);
    view2131755396 = view;
    // DebouncingOnClickListener collapses rapid repeat taps so tvRecharge is not called twice for
    // one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvRecharge(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rechargeMoney1, "field 'tv_rechargeMoney1' and method 'tvRecharge'");
    target.tv_rechargeMoney1 = Utils.castView(view, R.id.tv_rechargeMoney1, "field 'tv_rechargeMoney1'", TextView.class);
    view2131755391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvRecharge(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rechargeMoney2, "field 'tv_rechargeMoney2' and method 'tvRecharge'");
    target.tv_rechargeMoney2 = Utils.castView(view, R.id.tv_rechargeMoney2, "field 'tv_rechargeMoney2'", TextView.class);
    view2131755392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvRecharge(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rechargeMoney3, "field 'tv_rechargeMoney3' and method 'tvRecharge'");
    target.tv_rechargeMoney3 = Utils.castView(view, R.id.tv_rechargeMoney3, "field 'tv_rechargeMoney3'", TextView.class);
    view2131755393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvRecharge(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rechargeMoney4, "field 'tv_rechargeMoney4' and method 'tvRecharge'");
    target.tv_rechargeMoney4 = Utils.castView(view, R.id.tv_rechargeMoney4, "field 'tv_rechargeMoney4'", TextView.class);
    view2131755394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvRecharge(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rechargeMoney5, "field 'tv_rechargeMoney5' and method 'tvRecharge'");
    target.tv_rechargeMoney5 = Utils.castView(view, R.id.tv_rechargeMoney5, "field 'tv_rechargeMoney5'", TextView.class);
    view2131755395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvRecharge(p0);
      }
    });
    // The radio group is only assigned, with no listener, so no view field is kept for it.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rg_recharge, "field 'radioGroup'", RadioGroup.class);
    // The button has no activity field; view2131755401 is its only reference, kept so unbind can
    // clear the recharge listener.
    view = Utils.findRequiredView(source, R.id.btn_recharge, "method 'recharge'");
    view2131755401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recharge(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // this.target is nulled at the end of unbind, so a second call fails here instead of
    // dereferencing already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.etRecharge = null;
    target.tv_rechargeMoney1 = null;
    target.tv_rechargeMoney2 = null;
    target.tv_rechargeMoney3 = null;
    target.tv_rechargeMoney4 = null;
    target.tv_rechargeMoney5 = null;
    target.radioGroup = null;

    // Each anonymous listener captures target, so each one is removed before its view reference is
    // dropped.
    view2131755396.setOnClickListener(null);
    view2131755396 = null;
    view2131755391.setOnClickListener(null);
    view2131755391 = null;
    view2131755392.setOnClickListener(null);
    view2131755392 = null;
    view2131755393.setOnClickListener(null);
    view2131755393 = null;
    view2131755394.setOnClickListener(null);
    view2131755394 = null;
    view2131755395.setOnClickListener(null);
    view2131755395 = null;
    view2131755401.setOnClickListener(null);
    view2131755401 = null;

    // Cleared last, so the null check at the top stays false until every field and listener has
    // been released.
    this.target = null;
  }
}
