/*
 * Fills THApply1Activity's annotated view fields from a source view and clears them again in
 * unbind. Clicks on both the agreement button and the next text reach target.OnClick through a
 * DebouncingOnClickListener. The two view fields keep those views so unbind can remove their
 * listeners.
 */
package cn.com.eldaria.oilcard.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.eldaria.oilcard.R;

public class THApply1Activity_ViewBinding<T extends THApply1Activity> implements Unbinder {
  protected T target;

  private View view2131755388;

  private View view2131755351;

  @UiThread
  public THApply1Activity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'toolbar'", Toolbar.class);
    // ib_regAgree is both a bound field and a click source, so it is found once and then cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.ib_regAgree, "field 'ibRegAgree' and method 'OnClick'");
    target.ibRegAgree = Utils.castView(view, R.id.ib_regAgree, "field 'ibRegAgree'", ImageButton.class);
    view2131755388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_h5, "field 'progressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.wv_h5, "field 'webView'", WebView.class);
    // tv_next has no field and is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'OnClick'");
    view2131755351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.ibRegAgree = null;
    target.progressBar = null;
    target.webView = null;

    // Listeners are removed so the views no longer call into the activity once unbound.
    view2131755388.setOnClickListener(null);
    view2131755388 = null;
    view2131755351.setOnClickListener(null);
    view2131755351 = null;

    this.target = null;
  }
}
