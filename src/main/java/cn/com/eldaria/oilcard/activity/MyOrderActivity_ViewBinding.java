/*
 * Looks up the six views of MyOrderActivity in a root view, stores them in the activity's
 * package-visible fields, and sets those fields back to null on unbind.
 */
package cn.com.eldaria.oilcard.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.custom.TextViewCircle;

public class MyOrderActivity_ViewBinding<T extends MyOrderActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyOrderActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found or the view has another type, and the message
    // names the quoted field.
    target.toolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'toolbarText'", Toolbar.class);
    target.tabMyOrder = Utils.findRequiredViewAsType(source, R.id.tab_myOrder, "field 'tabMyOrder'", TabLayout.class);
    target.vpMyOrder = Utils.findRequiredViewAsType(source, R.id.vp_myOrder, "field 'vpMyOrder'", ViewPager.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextViewCircle.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextViewCircle.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextViewCircle.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarText = null;
    target.tabMyOrder = null;
    target.vpMyOrder = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;

    // Clearing the reference marks these bindings as released, so the next unbind call fails at
    // the check above.
    this.target = null;
  }
}
