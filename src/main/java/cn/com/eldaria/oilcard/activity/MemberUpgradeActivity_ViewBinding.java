/*
 * Binds the member-upgrade screen's views onto a MemberUpgradeActivity and later releases them.
 * The constructor looks up each required view in the source view by resource id, checks its type
 * and stores it in the matching target field. It then sends the become-VIP text view's clicks to
 * the target's OnClick through a debouncing listener. unbind reverses all of this: it nulls every
 * field, detaches the click listener and clears the target, so it works only once and a second
 * call throws IllegalStateException.
 */
package cn.com.eldaria.oilcard.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.eldaria.oilcard.R;

public class MemberUpgradeActivity_ViewBinding<T extends MemberUpgradeActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the one clickable view so unbind can remove its listener; it is assigned only in the
   * constructor.
   */
  private View view2131755304;

  @UiThread
  public MemberUpgradeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the source view or the view has
    // another type; the quoted string names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'toolbar'", Toolbar.class);
    target.llRow0 = Utils.findRequiredViewAsType(source, R.id.ll_first_layout, "field 'llRow0'", LinearLayout.class);
    target.llRow1 = Utils.findRequiredViewAsType(source, R.id.ll_second_layout, "field 'llRow1'", LinearLayout.class);
    target.llRow2 = Utils.findRequiredViewAsType(source, R.id.ll_thirty_layout, "field 'llRow2'", LinearLayout.class);
    target.llRow3 = Utils.findRequiredViewAsType(source, R.id.ll_fourty_layout, "field 'llRow3'", LinearLayout.class);
    target.llRow4 = Utils.findRequiredViewAsType(source, R.id.ll_fifty_layout, "field 'llRow4'", LinearLayout.class);
    target.tvVipCotent0 = Utils.findRequiredViewAsType(source, R.id.tv_vip_content0, "field 'tvVipCotent0'", TextView.class);
    target.tvVipCotent1 = Utils.findRequiredViewAsType(source, R.id.tv_vip_content1, "field 'tvVipCotent1'", TextView.class);
    target.tvVipCotent2 = Utils.findRequiredViewAsType(source, R.id.tv_vip_content2, "field 'tvVipCotent2'", TextView.class);
    target.tvVipCotent3 = Utils.findRequiredViewAsType(source, R.id.tv_vip_content3, "field 'tvVipCotent3'", TextView.class);
    target.tvVipCotent4 = Utils.findRequiredViewAsType(source, R.id.tv_vip_content4, "field 'tvVipCotent4'", TextView.class);
    target.tvVipLevel0 = Utils.findRequiredViewAsType(source, R.id.tv_vip_level0, "field 'tvVipLevel0'", TextView.class);
    target.tvVipLevel1 = Utils.findRequiredViewAsType(source, R.id.tv_vip_level1, "field 'tvVipLevel1'", TextView.class);
    target.tvVipLevel2 = Utils.findRequiredViewAsType(source, R.id.tv_vip_level2, "field 'tvVipLevel2'", TextView.class);
    target.tvVipLevel3 = Utils.findRequiredViewAsType(source, R.id.tv_vip_level3, "field 'tvVipLevel3'", TextView.class);
    target.tvVipLevel4 = Utils.findRequiredViewAsType(source, R.id.tv_vip_level4, "field 'tvVipLevel4'", TextView.class);
    // This view is fetched untyped first because it is both a field and a click source; castView
    // then applies the TextView check to it.
    view = Utils.findRequiredView(source, R.id.tv_become_vip, "field 'tvBecomeVip' and method 'OnClick'");
    target.tvBecomeVip = Utils.castView(view, R.id.tv_become_vip, "field 'tvBecomeVip'", TextView.class);
    view2131755304 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding to target.OnClick,
    // so a double tap does not run the handler twice.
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
    // Guards against a second unbind, since target is already null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.llRow0 = null;
    target.llRow1 = null;
    target.llRow2 = null;
    target.llRow3 = null;
    target.llRow4 = null;
    target.tvVipCotent0 = null;
    target.tvVipCotent1 = null;
    target.tvVipCotent2 = null;
    target.tvVipCotent3 = null;
    target.tvVipCotent4 = null;
    target.tvVipLevel0 = null;
    target.tvVipLevel1 = null;
    target.tvVipLevel2 = null;
    target.tvVipLevel3 = null;
    target.tvVipLevel4 = null;
    target.tvBecomeVip = null;

    // Removing the listener drops the anonymous class's captured reference to the target, so the
    // view no longer keeps the activity reachable.
    view2131755304.setOnClickListener(null);
    view2131755304 = null;

    this.target = null;
  }
}
