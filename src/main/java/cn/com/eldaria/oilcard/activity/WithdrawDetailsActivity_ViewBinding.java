/*
 * Fills the three view fields of WithdrawDetailsActivity from the inflated layout when the binding
 * is built, and sets them back to null in unbind. Butter Knife's findRequiredViewAsType throws if
 * a view id is missing from source or its view has another type, so the layout must hold all three
 * ids.
 */
package cn.com.eldaria.oilcard.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.eldaria.oilcard.R;

/**
 * 账户提现明细
 */
public class WithdrawDetailsActivity_ViewBinding<T extends WithdrawDetailsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WithdrawDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'toolbarText'", Toolbar.class);
    target.tlAccountRecord = Utils.findRequiredViewAsType(source, R.id.tl_accountRecord, "field 'tlAccountRecord'", TabLayout.class);
    target.vpAccountRecord = Utils.findRequiredViewAsType(source, R.id.vp_accountRecord, "field 'vpAccountRecord'", ViewPager.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // unbind works only once, because it clears target at the end and a second call then throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarText = null;
    target.tlAccountRecord = null;
    target.vpAccountRecord = null;

    this.target = null;
  }
}
