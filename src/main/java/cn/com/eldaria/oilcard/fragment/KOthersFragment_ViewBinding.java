/*
 * Connects KOthersFragment's chart field to its view: the constructor finds R.id.kchart_view in
 * source and assigns it, and unbind nulls that field and the target.
 */
package cn.com.eldaria.oilcard.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.eldaria.oilcard.R;

import com.github.tifezh.kchartlib.chart.KChartView;

public class KOthersFragment_ViewBinding<T extends KOthersFragment> implements Unbinder {
  protected T target;

  @UiThread
  public KOthersFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mKChartView = Utils.findRequiredViewAsType(source, R.id.kchart_view, "field 'mKChartView'", KChartView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mKChartView = null;

    this.target = null;
  }
}
