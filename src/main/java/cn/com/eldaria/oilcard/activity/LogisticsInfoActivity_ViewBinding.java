/*
 * Binds the seven view fields of LogisticsInfoActivity from a root view and clears them again. The
 * constructor looks up each id through Utils.findRequiredViewAsType, which fails when a view is
 * missing or has the wrong type. unbind sets every field to null and then drops the target, so a
 * second call throws IllegalStateException.
 */
package cn.com.eldaria.oilcard.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.eldaria.oilcard.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class LogisticsInfoActivity_ViewBinding<T extends LogisticsInfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LogisticsInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'toolbarText'", Toolbar.class);
    target.traceRv = Utils.findRequiredViewAsType(source, R.id.traceRv, "field 'traceRv'", RecyclerView.class);
    target.sdv = Utils.findRequiredViewAsType(source, R.id.main_pic_iv, "field 'sdv'", SimpleDraweeView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.express_status_tv, "field 'tvState'", TextView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.express_company_tv, "field 'tvSource'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.express_number_tv, "field 'tvCode'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.express_phone_tv, "field 'tvMobile'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target becomes null only at the end of unbind, which is why this check catches a repeated
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarText = null;
    target.traceRv = null;
    target.sdv = null;
    target.tvState = null;
    target.tvSource = null;
    target.tvCode = null;
    target.tvMobile = null;

    this.target = null;
  }
}
