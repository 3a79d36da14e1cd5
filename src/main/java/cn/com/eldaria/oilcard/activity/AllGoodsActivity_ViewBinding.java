/*
 * Binds the four views of the goods-list screen into an AllGoodsActivity's fields and clears them
 * again on unbind. It attaches no listeners, so the constructor only looks views up and unbind
 * only nulls fields.
 */
package cn.com.eldaria.oilcard.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.eldaria.oilcard.R;

/**
 * The type parameter lets target keep the concrete activity type for field writes.
 */
public class AllGoodsActivity_ViewBinding<T extends AllGoodsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AllGoodsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its view is missing or has another type, rather than leaving the field
    // null.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'toolbar'", Toolbar.class);
    target.toolbarNext = Utils.findRequiredViewAsType(source, R.id.toolbar_next, "field 'toolbarNext'", TextView.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_store, "field 'rvGoods'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_store, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.toolbar = null;
    target.toolbarNext = null;
    target.rvGoods = null;
    target.swipeRefreshLayout = null;

    this.target = null;
  }
}
