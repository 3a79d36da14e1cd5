/*
 * Wires a UserInfoActivity to its layout. The constructor looks up each view in the given source
 * view and assigns it to the activity's fields. It also attaches click listeners that all call the
 * activity's updateHead with the clicked view. Six clickable views are kept in private fields of
 * this binder so that unbind can detach their listeners. unbind clears the activity's fields and
 * those listeners, and it can run only once per binder: it nulls the target at the end, and a
 * second call throws IllegalStateException.
 */
package cn.com.eldaria.oilcard.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.custom.CircleImageView;
import cn.com.eldaria.oilcard.custom.SectorProgressBar;

import com.facebook.drawee.view.SimpleDraweeView;

public class UserInfoActivity_ViewBinding<T extends UserInfoActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. It is set in the constructor and cleared as the last
   * step of unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Holds the email text view so that unbind can remove the click listener set on it. The other
   * five view fields below do the same for their own clickable views.
   */
  private View view2131755549;

  private View view2131755540;

  private View view2131755221;

  private View view2131755534;

  private View view2131755544;

  private View view2131755546;

  /**
   * Runs on the main thread, as the annotation requires. source is the root view that holds every
   * id looked up here, and the quoted description passed with each lookup names the field or
   * method that the lookup serves.
   */
  @UiThread
  public UserInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'toolbar'", Toolbar.class);
    target.sdvHead = Utils.findRequiredViewAsType(source, R.id.sdv_userInfoHead, "field 'sdvHead'", SimpleDraweeView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_userInfoHead, "field 'ivHead'", CircleImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.spb_head, "field 'progressBar'", SectorProgressBar.class);
    target.tvHeadName = Utils.findRequiredViewAsType(source, R.id.tv_userInfoHead, "field 'tvHeadName'", TextView.class);
    target.tvBirthDay = Utils.findRequiredViewAsType(source, R.id.tv_userbirthdayId, "field 'tvBirthDay'", TextView.class);
    // The email text view is both a field and a click target. It is fetched once as a plain View,
    // cast for the field, and the same reference is kept for the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.tv_userEmails, "field 'tvEmails' and method 'updateHead'");
    target.tvEmails = Utils.castView(view, R.id.tv_userEmails, "field 'tvEmails'", TextView.class);
    view2131755549 = view;
    // Every listener in this constructor forwards to updateHead with the clicked view, so
    // updateHead has to tell the six rows apart by that view, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateHead(p0);
      }
    });
    target.lineId = Utils.findRequiredView(source, R.id.line_userInfoId, "field 'lineId'");
    view = Utils.findRequiredView(source, R.id.tv_userInfoName, "field 'tvName' and method 'updateHead'");
    target.tvName = Utils.castView(view, R.id.tv_userInfoName, "field 'tvName'", TextView.class);
    view2131755540 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateHead(p0);
      }
    });
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_userInfoGender, "field 'tvGender'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_userInfoAddress, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_userInfoAddress, "field 'llUserInfoAddress' and method 'updateHead'");
    target.llUserInfoAddress = Utils.castView(view, R.id.ll_userInfoAddress, "field 'llUserInfoAddress'", LinearLayout.class);
    view2131755221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateHead(p0);
      }
    });
    target.llZNX = Utils.findRequiredViewAsType(source, R.id.ll_ZNX, "field 'llZNX'", LinearLayout.class);
    target.lineSex = Utils.findRequiredView(source, R.id.line_sex, "field 'lineSex'");
    // The head, sex and birthday rows are click targets only. They have no activity field, so the
    // private view fields are the only references this binder keeps to them.
    view = Utils.findRequiredView(source, R.id.ll_userInfoHead, "method 'updateHead'");
    view2131755534 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateHead(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sex, "method 'updateHead'");
    view2131755544 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateHead(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_birthday, "method 'updateHead'");
    view2131755546 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateHead(p0);
      }
    });
  }

  /**
   * Reverses the constructor: it nulls every view field set on the activity, removes the six click
   * listeners, then drops the target.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran for this binder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.sdvHead = null;
    target.ivHead = null;
    target.progressBar = null;
    target.tvHeadName = null;
    target.tvBirthDay = null;
    target.tvEmails = null;
    target.lineId = null;
    target.tvName = null;
    target.tvGender = null;
    target.tvAddress = null;
    target.llUserInfoAddress = null;
    target.llZNX = null;
    target.lineSex = null;

    view2131755549.setOnClickListener(null);
    view2131755549 = null;
    view2131755540.setOnClickListener(null);
    view2131755540 = null;
    view2131755221.setOnClickListener(null);
    view2131755221 = null;
    view2131755534.setOnClickListener(null);
    view2131755534 = null;
    view2131755544.setOnClickListener(null);
    view2131755544 = null;
    view2131755546.setOnClickListener(null);
    view2131755546 = null;

    // Cleared last, so that a second unbind call stops at the check above instead of calling
    // setOnClickListener on view fields that are already null.
    this.target = null;
  }
}
