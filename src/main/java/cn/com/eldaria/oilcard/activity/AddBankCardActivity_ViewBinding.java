/*
 * Wires AddBankCardActivity's views to its fields by resource id. Clicks on the address row and
 * the submit button both go to onViewClicked through DebouncingOnClickListener, which drops rapid
 * repeat taps. The constructor needs the inflated layout, because every lookup is required and
 * fails when an id is missing. unbind reverses the wiring by nulling the fields and detaching both
 * listeners.
 */
package cn.com.eldaria.oilcard.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.eldaria.oilcard.R;

public class AddBankCardActivity_ViewBinding<T extends AddBankCardActivity> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept so that unbind can remove the listeners attached here.
   */
  private View llAddrView;

  private View addBankCardView;

  @UiThread
  public AddBankCardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'toolbar'", Toolbar.class);
    target.etBankName = Utils.findRequiredViewAsType(source, R.id.et_bankName, "field 'etBankName'", EditText.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_Addr, "field 'tvAddr'", TextView.class);
    target.etCardNum2 = Utils.findRequiredViewAsType(source, R.id.et_cardNum2, "field 'etCardNum2'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etZbankName = Utils.findRequiredViewAsType(source, R.id.et_ZbankName, "field 'etZbankName'", EditText.class);
    // The address row is both a bound field and a click source, so it is found once as a plain
    // View and then cast to LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_addr, "field 'llAddr' and method 'onViewClicked'");
    target.llAddr = Utils.castView(view, R.id.ll_addr, "field 'llAddr'", LinearLayout.class);
    llAddrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit button has no field of its own; it is looked up only to receive the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_addBankCard, "method 'onViewClicked'");
    addBankCardView = view;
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
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.toolbar = null;
    target.etBankName = null;
    target.tvAddr = null;
    target.etCardNum2 = null;
    target.etName = null;
    target.etZbankName = null;
    target.llAddr = null;

    llAddrView.setOnClickListener(null);
    llAddrView = null;
    addBankCardView.setOnClickListener(null);
    addBankCardView = null;

    this.target = null;
  }
}
