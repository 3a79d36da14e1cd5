/*
 * Binds the collection screen's toolbar, edit button, grid list, refresh layout and delete bar
 * onto a MyCollectionActivity, and sends delete-bar clicks to its OnClick through a debouncing
 * listener. unbind nulls those fields, removes the listener and clears the target, and a second
 * call throws IllegalStateException.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.eldaria.oilcard.R;

public class MyCollectionActivity_ViewBinding<T extends MyCollectionActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach the delete bar's click listener.
   */
  private View view2131755306;

  @UiThread
  public MyCollectionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'toolbar'", Toolbar.class);
    target.toolbarNext = Utils.findRequiredViewAsType(source, R.id.toolbar_next, "field 'toolbarNext'", TextView.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_store, "field 'rvGoods'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_store, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // The delete bar is looked up once and serves both as the tvDel field and as the click source;
    // castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDel' and method 'OnClick'");
    target.tvDel = Utils.castView(view, R.id.tv_delete, "field 'tvDel'", TextView.class);
    view2131755306 = view;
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
    // A cleared target means unbind already ran, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.toolbarNext = null;
    target.rvGoods = null;
    target.swipeRefreshLayout = null;
    target.tvDel = null;

    // Detaching the listener releases its captured reference to the activity.
    view2131755306.setOnClickListener(null);
    view2131755306 = null;

    this.target = null;
  }
}
