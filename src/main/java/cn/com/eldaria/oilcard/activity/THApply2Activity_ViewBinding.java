/*
 * Binds THApply2Activity's layout views to its public fields and forwards clicks to its OnClick
 * method. Three views get click listeners (tv_pickup_type, et_pickup_date and tv_next), each
 * through a DebouncingOnClickListener. unbind nulls the fields and removes the listeners, and it
 * may run only once.
 */
package cn.com.eldaria.oilcard.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.eldaria.oilcard.R;

public class THApply2Activity_ViewBinding<T extends THApply2Activity> implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Together with the two fields below, it keeps a clicked view so unbind can remove its listener.
   */
  private View view2131755351;

  private View view2131755517;

  private View view2131755380;

  @UiThread
  public THApply2Activity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or of the wrong type; the quoted text names the field in the
    // error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_icon, "field 'toolbar'", Toolbar.class);
      target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);

      target.etPickUpNum = Utils.findRequiredViewAsType(source, R.id.et_pickup_num, "field 'etPickUpNum'", EditText.class);
      target.etPickUpType = Utils.findRequiredViewAsType(source, R.id.et_pickup_type, "field 'etPickUpType'", TextView.class);
      // Looked up as a plain View first, because the same view both fills a field and gets a click
      // listener.
      view = Utils.findRequiredView(source, R.id.tv_pickup_type, "field 'tvPickUpType' and method 'OnClick'");
      target.tvPickUpType = Utils.castView(view, R.id.tv_pickup_type, "field 'tvPickUpType'", TextView.class);
      view2131755380 = view;
      // DebouncingOnClickListener drops quick repeat clicks before calling the activity's OnClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
              target.OnClick(view);
          }
      });
      target.etPickUpAddress = Utils.findRequiredViewAsType(source, R.id.et_pickup_address, "field 'etPickUpAddress'", EditText.class);
      view = Utils.findRequiredView(source, R.id.et_pickup_date, "field 'etPickUpDate' and method 'OnClick'");
      target.etPickUpDate = Utils.castView(view, R.id.et_pickup_date, "field 'etPickUpDate'", TextView.class);
      view2131755517 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
              target.OnClick(view);
          }
      });
      target.etPickUpPerson = Utils.findRequiredViewAsType(source, R.id.et_pickup_person, "field 'etPickUpPerson'", EditText.class);
      target.etPickUpPhone = Utils.findRequiredViewAsType(source, R.id.et_pickup_phone, "field 'etPickUpPhone'", EditText.class);
      view = Utils.findRequiredView(source, R.id.tv_next, "method 'OnClick'");
      view2131755351 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
              target.OnClick(view);
          }
      });
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.toolbar = null;
      target.tvTitle = null;
      target.etPickUpNum = null;
      target.etPickUpType = null;
      target.tvPickUpType = null;
      target.etPickUpAddress = null;
      target.etPickUpDate = null;
      target.etPickUpPerson = null;
      target.etPickUpPhone = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    view2131755351.setOnClickListener(null);
      view2131755351 = null;
      view2131755517.setOnClickListener(null);
      view2131755517 = null;
      view2131755380.setOnClickListener(null);
      view2131755380 = null;

    this.target = null;
  }
}
