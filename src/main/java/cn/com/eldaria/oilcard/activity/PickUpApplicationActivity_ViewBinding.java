/*
 * Binds PickUpApplicationActivity's views to the layout and sends clicks on the pickup-type, date
 * and submit views to onViewClicked, which tells them apart by view id. The constructor fills
 * eight activity fields and keeps its own references to the three clickable views. unbind nulls
 * those fields, removes the three listeners and clears target; a second call throws.
 */
package cn.com.eldaria.oilcard.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.eldaria.oilcard.R;

public class PickUpApplicationActivity_ViewBinding<T extends PickUpApplicationActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind tells a repeated call by finding it null.
   */
  protected T target;

  private View tvPickUpTypeView;

  private View tvSelectDateView;

  private View tvSubmitView;

  @UiThread
  public PickUpApplicationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.toolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'toolbarText'", Toolbar.class);
    target.tvgoodsName = Utils.findRequiredViewAsType(source, R.id.tv_GoodsName, "field 'tvgoodsName'", TextView.class);
    target.etPickupNum = Utils.findRequiredViewAsType(source, R.id.et_pickup_num, "field 'etPickupNum'", TextView.class);
    View view;
    // tv_pickup_type is both a field and a click source, so one lookup serves both: the view is
    // cast into the field and also kept here for unbind.
    view = Utils.findRequiredView(source, R.id.tv_pickup_type, "field 'tvPickUpType' and method 'onViewClicked'");
    target.tvPickUpType = Utils.castView(view, R.id.tv_pickup_type, "field 'tvPickUpType'", TextView.class);
    tvPickUpTypeView = view;
    // Clicks go through DebouncingOnClickListener, so taps in quick succession are collapsed into
    // one instead of opening two dialogs or sending two submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEnterAddress = Utils.findRequiredViewAsType(source, R.id.tv_input_address, "field 'tvEnterAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_date, "field 'tvSelectDate' and method 'onViewClicked'");
    target.tvSelectDate = Utils.castView(view, R.id.tv_select_date, "field 'tvSelectDate'", TextView.class);
    tvSelectDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPickupPerson = Utils.findRequiredViewAsType(source, R.id.et_enter_person, "field 'tvPickupPerson'", TextView.class);
    target.etContactPhone = Utils.findRequiredViewAsType(source, R.id.et_contact_inphone, "field 'etContactPhone'", TextView.class);
    // tv_submit has no activity field; only this local reference keeps it so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarText = null;
    target.tvgoodsName = null;
    target.etPickupNum = null;
    target.tvPickUpType = null;
    target.tvEnterAddress = null;
    target.tvSelectDate = null;
    target.tvPickupPerson = null;
    target.etContactPhone = null;

    // Removing the listeners stops these views from calling into the activity after unbinding.
    tvPickUpTypeView.setOnClickListener(null);
    tvPickUpTypeView = null;
    tvSelectDateView.setOnClickListener(null);
    tvSelectDateView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;

    this.target = null;
  }
}
