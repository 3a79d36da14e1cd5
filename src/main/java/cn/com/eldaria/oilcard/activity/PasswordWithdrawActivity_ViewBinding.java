/*
 * Wires PasswordWithdrawActivity's fields and clicks for ButterKnife. Seven views are found in the
 * source view. The get-code and submit views both send debounced clicks to updatePassword, which
 * tells them apart by view id. unbind clears every field and both listeners, and throws if it is
 * called a second time.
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

public class PasswordWithdrawActivity_ViewBinding<T extends PasswordWithdrawActivity> implements Unbinder {
  protected T target;

  private View view2131755367;

  private View view2131755368;

  @UiThread
  public PasswordWithdrawActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'toolbar'", Toolbar.class);
    target.llUpdate = Utils.findRequiredViewAsType(source, R.id.ll_withdrawUpdate, "field 'llUpdate'", LinearLayout.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_withdrawMobile, "field 'tvMobile'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_withdrawCode, "field 'etCode'", EditText.class);
    // The get-code view is both a field and a click target. It is found once as a plain View and
    // then cast to TextView for tvCode, so the listener and the field share one lookup.
    view = Utils.findRequiredView(source, R.id.tv_getWithdrawCode, "field 'tvCode' and method 'updatePassword'");
    target.tvCode = Utils.castView(view, R.id.tv_getWithdrawCode, "field 'tvCode'", TextView.class);
    view2131755367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updatePassword(p0);
      }
    });
    target.etNew = Utils.findRequiredViewAsType(source, R.id.et_newWithdrawPwd, "field 'etNew'", EditText.class);
    target.etConfirm = Utils.findRequiredViewAsType(source, R.id.et_newWithdrawPwdConfirm, "field 'etConfirm'", EditText.class);
    // The submit view has no field on the activity and is held here only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_updateWithdrawPwd, "method 'updatePassword'");
    view2131755368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updatePassword(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.llUpdate = null;
    target.tvMobile = null;
    target.etCode = null;
    target.tvCode = null;
    target.etNew = null;
    target.etConfirm = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    view2131755367.setOnClickListener(null);
    view2131755367 = null;
    view2131755368.setOnClickListener(null);
    view2131755368 = null;

    this.target = null;
  }
}
