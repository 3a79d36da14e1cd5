/*
 * Binds each view field of OrderDetailActivity to the view with the matching id inside a given
 * root, and clears those fields again on unbind. The constructor has to run before the activity
 * reads any bound field, and each binding can be unbound once.
 */
package cn.com.eldaria.oilcard.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.eldaria.oilcard.R;

public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OrderDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'toolbarText'", Toolbar.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.ll_top_layout = Utils.findRequiredViewAsType(source, R.id.ll_top_layout, "field 'll_top_layout'", LinearLayout.class);
    target.tvDfk = Utils.findRequiredViewAsType(source, R.id.tv_dfk, "field 'tvDfk'", TextView.class);
    target.imgDfk = Utils.findRequiredViewAsType(source, R.id.img_dfk, "field 'imgDfk'", ImageView.class);
    target.tvDfh = Utils.findRequiredViewAsType(source, R.id.tv_dfh, "field 'tvDfh'", TextView.class);
    target.imgDfh = Utils.findRequiredViewAsType(source, R.id.img_dfh, "field 'imgDfh'", ImageView.class);
    target.tvYfh = Utils.findRequiredViewAsType(source, R.id.tv_yfh, "field 'tvYfh'", TextView.class);
    target.imgYfh = Utils.findRequiredViewAsType(source, R.id.img_yfh, "field 'imgYfh'", ImageView.class);
    target.tvYwc = Utils.findRequiredViewAsType(source, R.id.tv_ywc, "field 'tvYwc'", TextView.class);
    target.imgYwc = Utils.findRequiredViewAsType(source, R.id.img_ywc, "field 'imgYwc'", ImageView.class);
    target.tvDeleteOrder = Utils.findRequiredViewAsType(source, R.id.tv_deleteOrder, "field 'tvDeleteOrder'", TextView.class);
    target.tvContinueOrder = Utils.findRequiredViewAsType(source, R.id.tv_continueOrder, "field 'tvContinueOrder'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_Confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops every view reference so the activity no longer holds on to the view tree.
    target.toolbarText = null;
    target.rv = null;
    target.ll_top_layout = null;
    target.tvDfk = null;
    target.imgDfk = null;
    target.tvDfh = null;
    target.imgDfh = null;
    target.tvYfh = null;
    target.imgYfh = null;
    target.tvYwc = null;
    target.imgYwc = null;
    target.tvDeleteOrder = null;
    target.tvContinueOrder = null;
    target.tvConfirm = null;

    // Cleared last, which is what makes the check above reject a repeated call.
    this.target = null;
  }
}
