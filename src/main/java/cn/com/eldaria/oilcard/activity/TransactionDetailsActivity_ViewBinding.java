/*
 * Butter Knife binder for TransactionDetailsActivity. It finds the toolbar, tab bar and pager by
 * id in the source view, checking each one's type, and stores them in the activity's fields.
 * unbind sets those fields and the target back to null.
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

public class TransactionDetailsActivity_ViewBinding<T extends TransactionDetailsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TransactionDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'toolbarText'", Toolbar.class);
    target.tabMyTransaction = Utils.findRequiredViewAsType(source, R.id.tab_myTransaction, "field 'tabMyTransaction'", TabLayout.class);
    target.vpMyTransaction = Utils.findRequiredViewAsType(source, R.id.myTransaction, "field 'vpMyTransaction'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarText = null;
    target.tabMyTransaction = null;
    target.vpMyTransaction = null;

    this.target = null;
  }
}
