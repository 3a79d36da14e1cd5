/*
 * Wires a WithdrawActivity to its layout. The activity's view fields are filled from the source
 * view. The amount field gets a text watcher that reports each finished edit to etTextChanged, and
 * both the withdraw button and the card row send clicks to withdraw. The watcher and the clickable
 * views are kept so that unbind can detach them. After unbind the target is null, so a second call
 * throws IllegalStateException.
 */
package cn.com.eldaria.oilcard.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.eldaria.oilcard.R;

public class WithdrawActivity_ViewBinding<T extends WithdrawActivity> implements Unbinder {
  protected T target;

  private View view2131755556;

  /**
   * Kept beside the amount field view, because removeTextChangedListener needs the same watcher
   * instance that was added.
   */
  private TextWatcher view2131755556TextWatcher;

  private View view2131755557;

  private View view2131755551;

  @UiThread
  public WithdrawActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'toolbar'", Toolbar.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_withdraw, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvCard = Utils.findRequiredViewAsType(source, R.id.tv_withdrawCard, "field 'tvCard'", TextView.class);
    target.tvCardNull = Utils.findRequiredViewAsType(source, R.id.tv_withdrawCardNull, "field 'tvCardNull'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_withdrawNum, "field 'etWithdrawNum' and method 'etTextChanged'");
    target.etWithdrawNum = Utils.castView(view, R.id.et_withdrawNum, "field 'etWithdrawNum'", EditText.class);
    view2131755556 = view;
    // Only afterTextChanged forwards. The Editable is handed to etTextChanged as a CharSequence,
    // the type that method declares, so the activity sees the amount after each change is applied.
    view2131755556TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.etTextChanged(Utils.<CharSequence>castParam(p0, "afterTextChanged", 0, "etTextChanged", 0));
      }
    };
    ((TextView) view).addTextChangedListener(view2131755556TextWatcher);
    // Both tv_withdraw and rl_withdrawCard call withdraw, which switches on the clicked view's id.
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw' and method 'withdraw'");
    target.tvWithdraw = Utils.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
    view2131755557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.withdraw(p0);
      }
    });
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_withdrawTip, "field 'tvTip'", TextView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_Fee, "field 'tvFee'", TextView.class);
    target.tvWithdrawQuota = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_Quota, "field 'tvWithdrawQuota'", TextView.class);
    // The card row has no activity field, so this private reference is the only one unbind can use
    // to remove its listener.
    view = Utils.findRequiredView(source, R.id.rl_withdrawCard, "method 'withdraw'");
    view2131755551 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.withdraw(p0);
      }
    });
  }

  /**
   * Clears the view fields first, then detaches the watcher and the click listeners, and nulls
   * target last so that a repeated call is caught by the check below.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.swipeRefreshLayout = null;
    target.tvCard = null;
    target.tvCardNull = null;
    target.etWithdrawNum = null;
    target.tvWithdraw = null;
    target.tvTip = null;
    target.tvFee = null;
    target.tvWithdrawQuota = null;

    ((TextView) view2131755556).removeTextChangedListener(view2131755556TextWatcher);
    view2131755556TextWatcher = null;
    view2131755556 = null;
    view2131755557.setOnClickListener(null);
    view2131755557 = null;
    view2131755551.setOnClickListener(null);
    view2131755551 = null;

    this.target = null;
  }
}
