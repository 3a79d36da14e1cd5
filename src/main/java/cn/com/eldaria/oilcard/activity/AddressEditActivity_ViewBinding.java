/*
 * Wires the address-editing screen's views into an AddressEditActivity, sends their events to its
 * handler methods, and undoes that wiring on request. The constructor looks up each view under the
 * source view and stores it in the activity's fields. It also attaches a text watcher, an
 * editor-action listener and click listeners that forward to the activity. Views that carry
 * listeners are kept in this object's own fields, so unbind can detach exactly those listeners
 * later. unbind works only once: it clears target, and a second call throws.
 */
package cn.com.eldaria.oilcard.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.eldaria.oilcard.R;

/**
 * The type parameter lets one binding serve AddressEditActivity or any subclass, and target keeps
 * the concrete type for field writes.
 */
public class AddressEditActivity_ViewBinding<T extends AddressEditActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled at the end of unbind; unbind treats a null here as a second
   * call.
   */
  protected T target;

  private View view2131558547;

  /**
   * This is the same watcher instance that was added. It is kept because removeTextChangedListener
   * needs that exact object to detach it.
   */
  private TextWatcher view2131558547TextWatcher;

  private View view2131558551;

  private TextWatcher view2131558551TextWatcher;

  /**
   * Kept only so unbind can clear the click listener set on this view.
   */
  private View view2131558556;

  private View view2131558558;

  @UiThread
  public AddressEditActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws instead of leaving the field null when the view is missing or
    // has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_icon, "field 'toolbar'", Toolbar.class);
    // Looked up as a plain View and then cast, because the same view both fills a field and gets a
    // listener stored here.
    view = Utils.findRequiredView(source, R.id.et_addressRealName, "field 'etRealName' and method 'etRealNameChanged'");
    target.etRealName = Utils.castView(view, R.id.et_addressRealName, "field 'etRealName'", EditText.class);
    view2131558547 = view;
    view2131558547TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        // Only afterTextChanged forwards, passing the final Editable to etRealNameChanged; the
        // other two callbacks are left empty.
        target.etRealNameChanged(Utils.castParam(editable, "afterTextChanged", 0, "etRealNameChanged", 0));
      }
    };
    ((TextView) view).addTextChangedListener(view2131558547TextWatcher);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_addressMobile, "field 'etMobile'", EditText.class);
    target.snItem = Utils.findRequiredViewAsType(source, R.id.ll_snItem, "field 'snItem'", LinearLayout.class);
    target.snProvince = Utils.findRequiredViewAsType(source, R.id.sn_addressProvince, "field 'snProvince'", Spinner.class);
    target.snCity = Utils.findRequiredViewAsType(source, R.id.sn_addressCity, "field 'snCity'", Spinner.class);
    target.snCounty = Utils.findRequiredViewAsType(source, R.id.sn_addressCounty, "field 'snCounty'", Spinner.class);
    // The address field gets three bindings: the etAddress field, an editor-action listener and a
    // text watcher.
    view = Utils.findRequiredView(source, R.id.et_addressAddress, "field 'etAddress', method 'onEditAction', and method 'etAddressChanged'");
    target.etAddress = Utils.castView(view, R.id.et_addressAddress, "field 'etAddress'", EditText.class);
    view2131558551 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The activity's boolean becomes the listener's return value, which tells the framework
        // whether the editor action was consumed.
        return target.onEditAction(p0, p1, p2);
      }
    });
    view2131558551TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.etAddressChanged(Utils.castParam(editable, "afterTextChanged", 0, "etAddressChanged", 0));
      }
    };
    ((TextView) view).addTextChangedListener(view2131558551TextWatcher);
    target.cbDefault = Utils.findRequiredViewAsType(source, R.id.cb_defaultAddress, "field 'cbDefault'", CheckBox.class);
    target.etAddressStreet = Utils.findRequiredViewAsType(source, R.id.et_addressStreet, "field 'etAddressStreet'", EditText.class);
    target.etAddressPostalCard = Utils.findRequiredViewAsType(source, R.id.et_addressPostalCard, "field 'etAddressPostalCard'", EditText.class);
    target.tvUserInfoAddress = Utils.findRequiredViewAsType(source, R.id.tv_userInfoAddress, "field 'tvUserInfoAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_userInfoAddress, "field 'llUserInfoAddress' and method 'onViewClicked'");
    target.llUserInfoAddress = Utils.castView(view, R.id.ll_userInfoAddress, "field 'llUserInfoAddress'", LinearLayout.class);
    view2131558556 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // doClick is reached through DebouncingOnClickListener, which filters repeated clicks
        // before they reach onViewClicked.
        target.onViewClicked();
      }
    });
    // The commit button fills no activity field; only its click listener is bound, and it passes
    // the clicked view on.
    view = Utils.findRequiredView(source, R.id.btn_commitAddress, "method 'commitAddress'");
    view2131558558 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commitAddress(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling these drops the activity's references to the views. Listeners are detached
    // separately below, through this object's stored references.
    target.toolbar = null;
    target.etRealName = null;
    target.etMobile = null;
    target.snItem = null;
    target.snProvince = null;
    target.snCity = null;
    target.snCounty = null;
    target.etAddress = null;
    target.cbDefault = null;
    target.etAddressStreet = null;
    target.etAddressPostalCard = null;
    target.tvUserInfoAddress = null;
    target.llUserInfoAddress = null;

    ((TextView) view2131558547).removeTextChangedListener(view2131558547TextWatcher);
    // The watcher reference is nulled only after removal. Nulling it first would leave the watcher
    // attached to the view with no way to remove it.
    view2131558547TextWatcher = null;
    view2131558547 = null;
    ((TextView) view2131558551).setOnEditorActionListener(null);
    ((TextView) view2131558551).removeTextChangedListener(view2131558551TextWatcher);
    view2131558551TextWatcher = null;
    view2131558551 = null;
    // Setting a null click listener replaces the forwarding listener, so the view stops calling
    // into the activity.
    view2131558556.setOnClickListener(null);
    view2131558556 = null;
    view2131558558.setOnClickListener(null);
    view2131558558 = null;

    // Cleared last, so a later unbind call hits the guard at the top.
    this.target = null;
  }
}
