/*
 * Butter Knife view binding for the withdrawal-record activity. The constructor finds the toolbar,
 * the swipe-refresh layout and the list in the given root view and assigns them to the target's
 * fields. Each lookup throws if the id is missing or the view is of the wrong type. unbind nulls
 * those fields and drops the target.
 */
package cn.com.eldaria.oilcard.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.eldaria.oilcard.R;

public class WithdrawOfCustomRecoredActivity_ViewBinding<T extends WithdrawOfCustomRecoredActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WithdrawOfCustomRecoredActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar =
        Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'toolbar'", Toolbar.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_store,
        "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView =
        Utils.findRequiredViewAsType(source, R.id.rv_store, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is nulled at the end, a second unbind call throws here, so each binding may
    // be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;

    this.target = null;
  }
}
