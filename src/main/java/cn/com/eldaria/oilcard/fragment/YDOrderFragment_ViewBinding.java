/*
 * Binds and releases the fragment's two views. The constructor finds the RecyclerView and
 * SwipeRefreshLayout in the inflated layout, and fails if either id is missing. unbind nulls both
 * fields and its own target.
 */
package cn.com.eldaria.oilcard.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.eldaria.oilcard.R;

public class YDOrderFragment_ViewBinding<T extends YDOrderFragment> implements Unbinder {
  protected T target;

  @UiThread
  public YDOrderFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rvYDorder = Utils.findRequiredViewAsType(source, R.id.rv_YDorder, "field 'rvYDorder'", RecyclerView.class);
    target.srlYDorder = Utils.findRequiredViewAsType(source, R.id.srl_YDorder, "field 'srlYDorder'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvYDorder = null;
    target.srlYDorder = null;

    this.target = null;
  }
}
