/*
 * Puts the BindMobileActivity layout's views into the activity's fields and connects their events
 * to its handlers; unbind reverses every step. The constructor looks up each required id and fails
 * at once if a view is missing or has the wrong type. It adds a TextWatcher that calls
 * etMobileChanged and a debouncing click listener that calls onViewClicked. The views that carry
 * these listeners are kept in private fields so unbind can detach the listeners from the same
 * objects.
 */
package cn.com.eldaria.oilcard.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class BindMobileActivity_ViewBinding<T extends BindMobileActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the watcher from the same view it was added to.
   */
  private View etBindMobileView;
  private TextWatcher etBindMobileWatcher;
  private View tvBindView;

  @UiThread
  public BindMobileActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;


    target.toolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'toolbarText'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.et_bindMobile, "field 'etBindMobile' and method 'etMobileChanged'");
    target.etBindMobile = Utils.castView(view, R.id.et_bindMobile, "field 'etBindMobile'", EditText.class);
    etBindMobileView = view;
    etBindMobileWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // Only afterTextChanged forwards to the activity; the other two callbacks are empty,
        // matching the AFTER_TEXT_CHANGED callback declared on etMobileChanged.
        target.etMobileChanged(Utils.<CharSequence>castParam(p0, "afterTextChanged", 0, "etMobileChanged", 0));
      }
    };
    ((TextView) view).addTextChangedListener(etBindMobileWatcher);
    view = Utils.findRequiredView(source, R.id.tv_bind, "field 'tvBind' and method 'onViewClicked'");
    target.tvBind = Utils.castView(view, R.id.tv_bind, "field 'tvBind'", TextView.class);
    tvBindView = view;
    // The debouncing listener filters out rapid repeat clicks before onViewClicked runs.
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
    // A null target marks the bindings as cleared, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, the activity's view fields are null, so no code may use them once unbinding has
    // happened.
    target.toolbarText = null;
    target.etBindMobile = null;
    target.tvBind = null;

    ((TextView) etBindMobileView).removeTextChangedListener(etBindMobileWatcher);
    etBindMobileWatcher = null;
    etBindMobileView = null;
    tvBindView.setOnClickListener(null);
    tvBindView = null;

    this.target = null;
  }
}
