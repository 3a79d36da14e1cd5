/*
 * Binds BankAdminActivity's five @BindView fields to their layout views and sends clicks on
 * ib_add_img to addBankCard through a debouncing listener. unbind undoes both and clears the
 * target, so the binding can be released only once.
 */
package cn.com.eldaria.oilcard.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.custom.NavView;

public class BankAdminActivity_ViewBinding<T extends BankAdminActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the add button.
   */
  private View addBankCardView;

  /**
   * Each lookup is a required one, so a layout without one of these ids fails here with the quoted
   * field or method name in the error.
   */
  @UiThread
  public BankAdminActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'toolbarText'", Toolbar.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_store, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_store, "field 'recyclerView'", RecyclerView.class);
    target.navView = Utils.findRequiredViewAsType(source, R.id.nv_storeAuto, "field 'navView'", NavView.class);
    target.ivDot = Utils.findRequiredViewAsType(source, R.id.iv_dot, "field 'ivDot'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ib_add_img, "method 'addBankCard'");
    addBankCardView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one burst of clicks opens the add
    // screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addBankCard();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of doing nothing, because target is cleared at the end of the
    // first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarText = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.navView = null;
    target.ivDot = null;

    addBankCardView.setOnClickListener(null);
    addBankCardView = null;

    this.target = null;
  }
}
