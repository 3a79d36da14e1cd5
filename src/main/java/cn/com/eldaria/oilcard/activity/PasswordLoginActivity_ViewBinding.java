/*
 * Connects PasswordLoginActivity to its layout for ButterKnife. The constructor finds the toolbar
 * and the three password fields in the source view. It also routes debounced clicks on the submit
 * view to updatePassword. unbind undoes all of this and may run only once.
 */
package cn.com.eldaria.oilcard.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.eldaria.oilcard.R;

public class PasswordLoginActivity_ViewBinding<T extends PasswordLoginActivity> implements Unbinder {
  protected T target;

  private View view2131755361;

  @UiThread
  public PasswordLoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'toolbar'", Toolbar.class);
    target.etOld = Utils.findRequiredViewAsType(source, R.id.et_oldLoginPwd, "field 'etOld'", EditText.class);
    target.etNew = Utils.findRequiredViewAsType(source, R.id.et_newLoginPwd, "field 'etNew'", EditText.class);
    target.etConfirm = Utils.findRequiredViewAsType(source, R.id.et_newLoginPwdConfirm, "field 'etConfirm'", EditText.class);
    // The submit view has no field on the activity; it is kept here only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_updateLoginPwd, "method 'updatePassword'");
    view2131755361 = view;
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
    // target is set to null at the end of the first unbind, so a second call fails here at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.etOld = null;
    target.etNew = null;
    target.etConfirm = null;

    view2131755361.setOnClickListener(null);
    view2131755361 = null;

    this.target = null;
  }
}
