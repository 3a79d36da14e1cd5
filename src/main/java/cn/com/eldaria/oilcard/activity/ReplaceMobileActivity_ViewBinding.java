/*
 * Wires ReplaceMobileActivity's views and handlers from an inflated layout, following the
 * ButterKnife Unbinder contract. The constructor looks up each required view under source and
 * stores it into the activity's fields. It attaches a text watcher to the mobile input and
 * debounced click listeners to four controls, routing them into etMobileChanged, OnClick and
 * onViewClicked. Views that carry listeners are also kept in this object's own fields so unbind
 * can detach them later. unbind works once; after it target is null and a second call throws.
 */
package cn.com.eldaria.oilcard.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.eldaria.oilcard.R;

public class ReplaceMobileActivity_ViewBinding<T extends ReplaceMobileActivity> implements Unbinder {
  /**
   * Activity receiving the bound views; unbind clears it, and its null state is how unbind detects
   * a repeated call.
   */
  protected T target;

  /**
   * Kept apart from target.etBindMobile so unbind can still remove the watcher after the activity
   * field has been nulled.
   */
  private View etBindMobileView;

  private TextWatcher etBindMobileTextWatcher;

  private View tvGetRegCodeView;

  private View tvReplaceCodeView;

  private View tvBindView;

  private View tvNextStepView;

  @UiThread
  public ReplaceMobileActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.toolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'toolbarText'", Toolbar.class);
    View view;
    // findRequiredView throws when the id is absent from source, with the quoted description in
    // the message, so a layout missing this view fails here rather than later through a null
    // field.
    view = Utils.findRequiredView(source, R.id.et_bindMobile, "field 'etBindMobile' and method 'etMobileChanged'");
    target.etBindMobile = Utils.castView(view, R.id.et_bindMobile, "field 'etBindMobile'", EditText.class);
    etBindMobileView = view;
    // Only afterTextChanged is forwarded and the other two callbacks are empty, so etMobileChanged
    // runs once per edit, after the text has changed.
    etBindMobileTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // castParam casts the Editable to the parameter type of etMobileChanged and names both
        // methods in the error if the cast fails.
        target.etMobileChanged(Utils.castParam(p0, "afterTextChanged", 0, "etMobileChanged", 0));
      }
    };
    ((TextView) view).addTextChangedListener(etBindMobileTextWatcher);
    target.etBindCode = Utils.findRequiredViewAsType(source, R.id.et_bindCode, "field 'etBindCode'", EditText.class);
    target.ibDelRegMobile = Utils.findRequiredViewAsType(source, R.id.ib_delRegMobile, "field 'ibDelRegMobile'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.tv_getRegCode, "field 'tvGetRegCode' and method 'OnClick'");
    target.tvGetRegCode = Utils.castView(view, R.id.tv_getRegCode, "field 'tvGetRegCode'", TextView.class);
    tvGetRegCodeView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a quick double tap reaches OnClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Shares OnClick with tv_bind below; the activity tells them apart by the view passed in.
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_getReplaceCode, "field 'tvReplaceCode' and method 'onViewClicked'");
    target.tvReplaceCode = Utils.castView(view, R.id.tv_getReplaceCode, "field 'tvReplaceCode'", TextView.class);
    tvReplaceCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etReplaceCode = Utils.findRequiredViewAsType(source, R.id.et_replaceCode, "field 'etReplaceCode'", EditText.class);
    target.ll_1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll_1'", LinearLayout.class);
    target.ll_2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll_2'", LinearLayout.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvMobile'", TextView.class);
    // tv_bind and tv_next_step get listeners but no activity field, so unbind reaches them only
    // through tvBindView and tvNextStepView.
    view = Utils.findRequiredView(source, R.id.tv_bind, "method 'OnClick'");
    tvBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next_step, "method 'onViewClicked'");
    tvNextStepView = view;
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

    // Drops the activity's references to the views; the listeners are detached afterwards through
    // this object's saved copies.
    target.toolbarText = null;
    target.etBindMobile = null;
    target.etBindCode = null;
    target.ibDelRegMobile = null;
    target.tvGetRegCode = null;
    target.tvReplaceCode = null;
    target.etReplaceCode = null;
    target.ll_1 = null;
    target.ll_2 = null;
    target.tvMobile = null;

    ((TextView) etBindMobileView).removeTextChangedListener(etBindMobileTextWatcher);
    etBindMobileTextWatcher = null;
    etBindMobileView = null;
    tvGetRegCodeView.setOnClickListener(null);
    tvGetRegCodeView = null;
    tvReplaceCodeView.setOnClickListener(null);
    tvReplaceCodeView = null;
    tvBindView.setOnClickListener(null);
    tvBindView = null;
    tvNextStepView.setOnClickListener(null);
    tvNextStepView = null;

    // Marks this binding as spent, so any later unbind call hits the check above.
    this.target = null;
  }
}
