/*
 * Connects LoginActivity's phone, password and eye-button fields to views found by id. It forwards
 * after-text-changed events to etMobileChanged and etPasswordChanged, and routes clicks on four
 * views to login. It keeps each view and listener it attached, so unbind can detach exactly those
 * listeners and then drop the target.
 */
package cn.com.eldaria.oilcard.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.eldaria.oilcard.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the same watcher and listener instances it added.
   */
  private View mobileView;
  private TextWatcher mobileTextWatcher;
  private View passwordView;
  private TextWatcher passwordTextWatcher;
  private View eyePasswordView;
  private View loginView;
  private View toRegView;
  private View forgetView;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_loginMobile, "field 'etMobile' and method 'etMobileChanged'");
    target.etMobile = Utils.castView(view, R.id.et_loginMobile, "field 'etMobile'", EditText.class);
    mobileView = view;
    // Only afterTextChanged forwards, matching the AFTER_TEXT_CHANGED callback declared on the
    // activity methods.
    mobileTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // castParam casts the Editable to CharSequence, and throws with the given method names if
        // the cast fails.
        target.etMobileChanged(Utils.<CharSequence>castParam(p0, "afterTextChanged", 0, "etMobileChanged", 0));
      }
    };
    ((TextView) view).addTextChangedListener(mobileTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_loginPassword, "field 'etPassword' and method 'etPasswordChanged'");
    target.etPassword = Utils.castView(view, R.id.et_loginPassword, "field 'etPassword'", EditText.class);
    passwordView = view;
    passwordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.etPasswordChanged(Utils.<CharSequence>castParam(p0, "afterTextChanged", 0, "etPasswordChanged", 0));
      }
    };
    ((TextView) view).addTextChangedListener(passwordTextWatcher);
    view = Utils.findRequiredView(source, R.id.ib_eyePassword, "field 'ibEyePassword' and method 'login'");
    target.ibEyePassword = Utils.castView(view, R.id.ib_eyePassword, "field 'ibEyePassword'", ImageButton.class);
    eyePasswordView = view;
    // Butter Knife's debouncing listener drops repeat clicks until the main thread re-enables it,
    // so a double tap reaches login once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login(p0);
      }
    });
    // The login, register and forget views are used only for clicks, so no field is set. All four
    // click views call login, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'login'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_loginToReg, "method 'login'");
    toRegView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_loginForget, "method 'login'");
    forgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are nulled first, then the watchers are removed from the kept views and the click
    // listeners are cleared. Clearing target last makes a second unbind throw.
    target.etMobile = null;
    target.etPassword = null;
    target.ibEyePassword = null;
    ((TextView) mobileView).removeTextChangedListener(mobileTextWatcher);
    mobileTextWatcher = null;
    mobileView = null;
    ((TextView) passwordView).removeTextChangedListener(passwordTextWatcher);
    passwordTextWatcher = null;
    passwordView = null;
    eyePasswordView.setOnClickListener(null);
    eyePasswordView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    toRegView.setOnClickListener(null);
    toRegView = null;
    forgetView.setOnClickListener(null);
    forgetView = null;

    this.target = null;
  }
}
