/*
 * Connects the views of an inflated shop layout to fields of a ShopMallFragment and routes the
 * search box's editor actions and the inbox icon's clicks to its methods. The constructor looks
 * each view up by id in source, casts it to the field's widget type, and stores it on the target.
 * The search and inbox views are also kept in private fields so unbind can detach their listeners.
 * unbind clears every field it set and the two listeners, then drops target, so a second call
 * throws.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.eldaria.oilcard.R;

public class ShopMallFragment_ViewBinding<T extends ShopMallFragment> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.etSearchGoods because unbind nulls the target's fields before it
   * removes this view's listener.
   */
  private View etSearchGoodsView;

  private View ibInboxView;

  @UiThread
  public ShopMallFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.rl_city = Utils.findRequiredViewAsType(source, R.id.rl_city, "field 'rl_city'", RelativeLayout.class);
    // findRequiredView fails when the id is absent; the text only names the field and method in
    // that error.
    View view = Utils.findRequiredView(source, R.id.toolbar_searchBox, "field 'etSearchGoods' and method 'onEditAction'");
    target.etSearchGoods = Utils.castView(view, R.id.toolbar_searchBox, "field 'etSearchGoods'", EditText.class);
    etSearchGoodsView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The target's boolean return tells the TextView whether the action was consumed.
        return target.onEditAction(p0, p1, p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_homeInbox, "field 'ibInbox' and method 'inbox'");
    target.ibInbox = Utils.castView(view, R.id.toolbar_homeInbox, "field 'ibInbox'", ImageView.class);
    ibInboxView = view;
    // Butter Knife's DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inbox(p0);
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_store, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_store, "field 'recyclerView'", RecyclerView.class);
    target.toolbarHome = Utils.findRequiredViewAsType(source, R.id.toolbar_home, "field 'toolbarHome'", Toolbar.class);
    target.tvFStorMore = Utils.findRequiredViewAsType(source, R.id.tv_fstormore, "field 'tvFStorMore'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the listener views below are already null after the
    // first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_city = null;
    target.etSearchGoods = null;
    target.ibInbox = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.toolbarHome = null;
    target.tvFStorMore = null;

    ((TextView) etSearchGoodsView).setOnEditorActionListener(null);
    etSearchGoodsView = null;
    ibInboxView.setOnClickListener(null);
    ibInboxView = null;

    this.target = null;
  }
}
