/*
 * Connects the views of an inflated store layout to fields of a StoreFragment and routes events to
 * its methods. Editor actions on the search box go to onEditAction, and clicks on the views with
 * ids rl_Search and toolbar_homeInQR both go to inbox. The constructor finds each view by id,
 * casts it to its field type and stores it on the target. Views that carry listeners are also kept
 * privately, so unbind can detach them after clearing the target's fields. unbind works once only
 * and then drops target.
 */
package cn.com.eldaria.oilcard.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.eldaria.oilcard.R;

public class StoreFragment_ViewBinding<T extends StoreFragment> implements Unbinder {
  protected T target;

  private View etSearchGoodsView;

  /**
   * Despite its name, this holds the view found under R.id.rl_Search, not tvFStorMore.
   */
  private View tvFStorMoreView;

  private View toolbarHomeInQRView;

  @UiThread
  public StoreFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, R.id.toolbar_searchBox, "field 'etSearchGoods' and method 'onEditAction'");
    target.etSearchGoods = Utils.castView(view, R.id.toolbar_searchBox, "field 'etSearchGoods'", EditText.class);
    etSearchGoodsView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.onEditAction(p0, p1, p2);
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_store, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_store, "field 'recyclerView'", RecyclerView.class);
    target.toolbarHome = Utils.findRequiredViewAsType(source, R.id.toolbar_home, "field 'toolbarHome'", Toolbar.class);
    target.tvFStorMore = Utils.findRequiredViewAsType(source, R.id.tv_fstormore, "field 'tvFStorMore'", TextView.class);
    // This view has no field on the target; it is bound only for its click, which calls inbox.
    view = Utils.findRequiredView(source, R.id.rl_Search, "method 'inbox'");
    tvFStorMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inbox(p0);
      }
    });
    // This view gets both a field and the same inbox click handler as rl_Search, so inbox must
    // tell the two apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.toolbar_homeInQR, "field 'toolbar_homeInQR' and method 'inbox'");
    target.toolbar_homeInQR = Utils.castView(view, R.id.toolbar_homeInQR, "field 'toolbar_homeInQR'", ImageButton.class);
    toolbarHomeInQRView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inbox(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, before it reaches the listener views, which are null after the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etSearchGoods = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.toolbarHome = null;
    target.tvFStorMore = null;
    target.toolbar_homeInQR = null;

    ((TextView) etSearchGoodsView).setOnEditorActionListener(null);
    etSearchGoodsView = null;
    // Drops the click listener on the rl_Search view held under this name.
    tvFStorMoreView.setOnClickListener(null);
    tvFStorMoreView = null;
    toolbarHomeInQRView.setOnClickListener(null);
    toolbarHomeInQRView = null;

    this.target = null;
  }
}
