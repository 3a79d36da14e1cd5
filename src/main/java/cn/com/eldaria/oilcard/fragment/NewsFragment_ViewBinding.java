/*
 * Binds NewsFragment's toolbar text, refresh layout and list fields to their layout views, and
 * routes clicks on toolbar_iconNext to the fragment's OnClick method. unbind undoes all of this,
 * including removing the click listener, and may be called only once per binding.
 */
package cn.com.eldaria.oilcard.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.eldaria.oilcard.R;

public class NewsFragment_ViewBinding<T extends NewsFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the listener from the same view it was set on.
   */
  private View view2131755749;

  @UiThread
  public NewsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.toolbar_left = Utils.findRequiredViewAsType(source, R.id.toolbar_left, "field 'toolbar_left'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_store, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_store, "field 'recyclerView'", RecyclerView.class);
    view2131755749 = Utils.findRequiredView(source, R.id.toolbar_iconNext, "method 'OnClick'");
    // DebouncingOnClickListener drops rapid repeat clicks and forwards the rest to target.OnClick.
    view2131755749.setOnClickListener(new DebouncingOnClickListener() {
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
    // A second call throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar_left = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;

    view2131755749.setOnClickListener(null);
    view2131755749 = null;

    this.target = null;
  }
}
