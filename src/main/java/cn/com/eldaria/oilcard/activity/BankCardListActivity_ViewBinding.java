/*
 * Binds BankCardListActivity's toolbar, swipe layout and RecyclerView fields and sends clicks on
 * ll_addBankCard to addBankCard through a debouncing listener. unbind clears the fields and the
 * listener and can run only once.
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

public class BankCardListActivity_ViewBinding<T extends BankCardListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener from the add row.
   */
  private View addBankCardView;

  /**
   * Required lookups fail right away, naming the field or method, if the layout lacks one of these
   * ids.
   */
  @UiThread
  public BankCardListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'toolbarText'", Toolbar.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_store, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_store, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_addBankCard, "method 'addBankCard'");
    addBankCardView = view;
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
    // Calling unbind again throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarText = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;

    addBankCardView.setOnClickListener(null);
    addBankCardView = null;

    this.target = null;
  }
}
