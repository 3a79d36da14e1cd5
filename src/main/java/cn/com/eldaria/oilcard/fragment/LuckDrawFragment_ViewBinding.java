/*
 * Binds four LuckDrawFragment fields (progress bar, web view, back button and toolbar) to views
 * found by id in source, and unbind releases them again. Each lookup is required, so a missing
 * view or one of the wrong type makes the constructor throw.
 */
package cn.com.eldaria.oilcard.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.eldaria.oilcard.R;

public class LuckDrawFragment_ViewBinding<T extends LuckDrawFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LuckDrawFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_h5, "field 'progressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.wv_h5, "field 'webView'", WebView.class);
    target.toolbarIconBack = Utils.findRequiredViewAsType(source, R.id.toolbar_iconBack, "field 'toolbarIconBack'", ImageButton.class);
    target.toolbarIcon = Utils.findRequiredViewAsType(source, R.id.toolbar_icon, "field 'toolbarIcon'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind again after it has succeeded throws, since target is set to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progressBar = null;
    target.webView = null;
    target.toolbarIconBack = null;
    target.toolbarIcon = null;

    // Dropping the target reference keeps this binding from holding on to the fragment after
    // unbinding.
    this.target = null;
  }
}
