/*
 * Binds AddressAdminActivity's toolbar, refresh layout and list by resource id. Taps on the
 * add-address button go to addAddress through a DebouncingOnClickListener, which drops rapid
 * repeat taps. unbind clears those fields and the listener, and throws if it is called a second
 * time.
 */
package cn.com.eldaria.oilcard.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.eldaria.oilcard.R;

public class AddressAdminActivity_ViewBinding<T extends AddressAdminActivity> implements Unbinder {
  protected T target;

  /**
   * Held so that unbind can detach the click listener attached in the constructor.
   */
  private View addAddressView;

  @UiThread
  public AddressAdminActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'toolbar'", Toolbar.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_store, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_store, "field 'recyclerView'", RecyclerView.class);
    // The add button has no field of its own; it is looked up only to receive the click listener.
    view = Utils.findRequiredView(source, R.id.tv_addAddress, "method 'addAddress'");
    addAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addAddress(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.toolbar = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;

    addAddressView.setOnClickListener(null);
    addAddressView = null;

    this.target = null;
  }
}
