/*
 * Binds the chart view with id minuteChartView1 to the fragment's field, and clears the field on
 * unbind.
 */
package cn.com.eldaria.oilcard.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.eldaria.oilcard.R;

import com.github.tifezh.kchartlib.chart.FiveDayLeftMinuteChartView;

public class FiveDayFragment_ViewBinding<T extends FiveDayFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FiveDayFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.minuteChartView1 = Utils.findRequiredViewAsType(source, R.id.minuteChartView1, "field 'minuteChartView1'", FiveDayLeftMinuteChartView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is set to null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.minuteChartView1 = null;

    this.target = null;
  }
}
