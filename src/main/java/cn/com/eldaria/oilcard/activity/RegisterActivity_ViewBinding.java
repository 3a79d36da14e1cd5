/*
 * Wires a RegisterActivity's views to its fields and callbacks, and undoes that wiring. The
 * constructor finds each required view under the source view, casts it into the matching target
 * field and attaches listeners. Four text watchers pass the edited text to a target method after
 * each change, and ten debounced click listeners all call target.register, which must tell the
 * views apart by id. Each view that got a listener, and each watcher, is kept in a private field
 * so unbind can detach exactly those listeners, null the target's fields and drop the target.
 * unbind works only once per instance.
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

/**
 * T extends RegisterActivity, so the same binding can fill the fields of a subclass of that
 * activity.
 */
public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how unbind detects a second
   * call.
   */
  protected T target;

  /**
   * Each view field here holds a bound view that got a listener, kept only so unbind can remove
   * it; a field ending in TextWatcher holds the watcher added to the view field with the same
   * prefix.
   */
  private View view2131755417;

  private TextWatcher view2131755417TextWatcher;

  private View view2131755241;

  private View view2131755243;

  private View view2131755419;

  private TextWatcher view2131755419TextWatcher;

  private View view2131755420;

  private View view2131755421;

  private TextWatcher view2131755421TextWatcher;

  private View view2131755422;

  private View view2131755423;

  private TextWatcher view2131755423TextWatcher;

  private View view2131755424;

  private View view2131755388;

  private View view2131755426;

  private View view2131755425;

  private View view2131755345;

  private View view2131755389;

  /**
   * Must run on the UI thread with source as a root containing every id looked up below.
   * Utils.findRequiredView throws if one is missing and puts the quoted description in the
   * message, so a layout that drops a view fails here and not at first use.
   */
  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for every lookup; each result is stored in its own field before the next lookup
    // overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.et_regMobile, "field 'etMobile' and method 'etMobileChanged'");
    target.etMobile = Utils.castView(view, R.id.et_regMobile, "field 'etMobile'", EditText.class);
    view2131755417 = view;
    // Only afterTextChanged forwards; the other two callbacks are empty, so the target gets the
    // whole current text once per edit.
    view2131755417TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // castParam checks that the Editable can be passed as a CharSequence; the strings name the
        // callback and parameter positions for its error message.
        target.etMobileChanged(Utils.<CharSequence>castParam(p0, "afterTextChanged", 0, "etMobileChanged", 0));
      }
    };
    ((TextView) view).addTextChangedListener(view2131755417TextWatcher);
    view = Utils.findRequiredView(source, R.id.ib_delRegMobile, "field 'ibDelMobile' and method 'register'");
    target.ibDelMobile = Utils.castView(view, R.id.ib_delRegMobile, "field 'ibDelMobile'", ImageButton.class);
    view2131755241 = view;
    // Debounced, so rapid repeat clicks on this button collapse into a single register call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register(p0);
      }
    });
    // etCode gets no listener, so it is found and cast in one step and needs no field for unbind.
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_regCode, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getRegCode, "field 'tvCode' and method 'register'");
    target.tvCode = Utils.castView(view, R.id.tv_getRegCode, "field 'tvCode'", TextView.class);
    view2131755243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_regPassword, "field 'etPassword' and method 'etPasswordChanged'");
    target.etPassword = Utils.castView(view, R.id.et_regPassword, "field 'etPassword'", EditText.class);
    view2131755419 = view;
    view2131755419TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.etPasswordChanged(Utils.<CharSequence>castParam(p0, "afterTextChanged", 0, "etPasswordChanged", 0));
      }
    };
    ((TextView) view).addTextChangedListener(view2131755419TextWatcher);
    view = Utils.findRequiredView(source, R.id.ib_delRegPassword, "field 'ibDelPassword' and method 'register'");
    target.ibDelPassword = Utils.castView(view, R.id.ib_delRegPassword, "field 'ibDelPassword'", ImageButton.class);
    view2131755420 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register(p0);
      }
    });
    // Text from etPassword2 is forwarded to etEtRealNameChanged, the method named in this lookup's
    // description, so a rename of either side has to be made in the activity and here together.
    view = Utils.findRequiredView(source, R.id.et_regPassword2, "field 'etPassword2' and method 'etEtRealNameChanged'");
    target.etPassword2 = Utils.castView(view, R.id.et_regPassword2, "field 'etPassword2'", EditText.class);
    view2131755421 = view;
    view2131755421TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.etEtRealNameChanged(Utils.<CharSequence>castParam(p0, "afterTextChanged", 0, "etEtRealNameChanged", 0));
      }
    };
    ((TextView) view).addTextChangedListener(view2131755421TextWatcher);
    view = Utils.findRequiredView(source, R.id.ib_delRegPassword2, "field 'ibDelPassword2' and method 'register'");
    target.ibDelPassword2 = Utils.castView(view, R.id.ib_delRegPassword2, "field 'ibDelPassword2'", ImageButton.class);
    view2131755422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_recommand_regMobile, "field 'etRecommandMobile' and method 'etEtRecommandMobileChanged'");
    target.etRecommandMobile = Utils.castView(view, R.id.et_recommand_regMobile, "field 'etRecommandMobile'", EditText.class);
    view2131755423 = view;
    view2131755423TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.etEtRecommandMobileChanged(Utils.<CharSequence>castParam(p0, "afterTextChanged", 0, "etEtRecommandMobileChanged", 0));
      }
    };
    ((TextView) view).addTextChangedListener(view2131755423TextWatcher);
    view = Utils.findRequiredView(source, R.id.ib_recommand_regMobile, "field 'ibDelRemmandMobile' and method 'register'");
    target.ibDelRemmandMobile = Utils.castView(view, R.id.ib_recommand_regMobile, "field 'ibDelRemmandMobile'", ImageButton.class);
    view2131755424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_regAgree, "field 'ibRegAgree' and method 'register'");
    target.ibRegAgree = Utils.castView(view, R.id.ib_regAgree, "field 'ibRegAgree'", ImageButton.class);
    view2131755388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register(p0);
      }
    });
    // The last four views are bound only for clicks; no target field receives them, so unbind only
    // has to clear their listeners.
    view = Utils.findRequiredView(source, R.id.tv_regToLogin, "method 'register'");
    view2131755426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'register'");
    view2131755425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_regBack, "method 'register'");
    view2131755345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_regAgree, "method 'register'");
    view2131755389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register(p0);
      }
    });
  }

  /**
   * A second call throws IllegalStateException because target is already null. It clears the
   * target's view fields first, then removes each watcher and click listener and nulls the stored
   * references, so neither the views nor the anonymous listeners, which capture target, keep the
   * activity reachable.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etMobile = null;
    target.ibDelMobile = null;
    target.etCode = null;
    target.tvCode = null;
    target.etPassword = null;
    target.ibDelPassword = null;
    target.etPassword2 = null;
    target.ibDelPassword2 = null;
    target.etRecommandMobile = null;
    target.ibDelRemmandMobile = null;
    target.ibRegAgree = null;

    ((TextView) view2131755417).removeTextChangedListener(view2131755417TextWatcher);
    // A watcher can only be removed by passing the same instance that was added, which is why each
    // one was kept in a field.
    view2131755417TextWatcher = null;
    view2131755417 = null;
    view2131755241.setOnClickListener(null);
    view2131755241 = null;
    view2131755243.setOnClickListener(null);
    view2131755243 = null;
    ((TextView) view2131755419).removeTextChangedListener(view2131755419TextWatcher);
    view2131755419TextWatcher = null;
    view2131755419 = null;
    view2131755420.setOnClickListener(null);
    view2131755420 = null;
    ((TextView) view2131755421).removeTextChangedListener(view2131755421TextWatcher);
    view2131755421TextWatcher = null;
    view2131755421 = null;
    view2131755422.setOnClickListener(null);
    view2131755422 = null;
    ((TextView) view2131755423).removeTextChangedListener(view2131755423TextWatcher);
    view2131755423TextWatcher = null;
    view2131755423 = null;
    view2131755424.setOnClickListener(null);
    view2131755424 = null;
    view2131755388.setOnClickListener(null);
    view2131755388 = null;
    view2131755426.setOnClickListener(null);
    view2131755426 = null;
    view2131755425.setOnClickListener(null);
    view2131755425 = null;
    view2131755345.setOnClickListener(null);
    view2131755345 = null;
    view2131755389.setOnClickListener(null);
    view2131755389 = null;

    // Dropped last; this null is also what marks the binding as cleared for the check at the top.
    this.target = null;
  }
}
