/*
 * Connects KMHFragment's annotated view fields to views found by id in the inflated layout, and
 * later clears them. The constructor looks up each id in source, checks the view's type and
 * assigns it directly to the fragment field; this works because those fields are package-private
 * and this class is in the same package. The fragment is kept in target until unbind, which nulls
 * every view field and then target itself. Binding and unbinding must therefore happen once each,
 * in that order.
 */
package cn.com.eldaria.oilcard.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.eldaria.oilcard.R;

import com.github.tifezh.kchartlib.chart.MinuteChartView;

/**
 * The type parameter lets a subclass of KMHFragment reuse this binding for the fields it inherits.
 */
public class KMHFragment_ViewBinding<T extends KMHFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings are already cleared.
   */
  protected T target;

  /**
   * Must run on the main thread. findRequiredViewAsType throws if an id is missing from source or
   * its view has another type, and the quoted field description identifies which field failed, so
   * every id here must exist in the layout.
   */
  @UiThread
  public KMHFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is independent, so the order of these assignments has no effect.
    target.mMinuteChartView = Utils.findRequiredViewAsType(source, R.id.minuteChartView, "field 'mMinuteChartView'", MinuteChartView.class);
    target.tvActionType5 = Utils.findRequiredViewAsType(source, R.id.tv_action_type5, "field 'tvActionType5'", TextView.class);
    target.tvSellerPrice5 = Utils.findRequiredViewAsType(source, R.id.tv_seller_price_5, "field 'tvSellerPrice5'", TextView.class);
    target.tvSellerNum5 = Utils.findRequiredViewAsType(source, R.id.tv_seller_num_5, "field 'tvSellerNum5'", TextView.class);
    target.tvActionType4 = Utils.findRequiredViewAsType(source, R.id.tv_action_type4, "field 'tvActionType4'", TextView.class);
    target.tvSellerPrice4 = Utils.findRequiredViewAsType(source, R.id.tv_seller_price_4, "field 'tvSellerPrice4'", TextView.class);
    target.tvSellerNum4 = Utils.findRequiredViewAsType(source, R.id.tv_seller_num_4, "field 'tvSellerNum4'", TextView.class);
    target.tvActionType3 = Utils.findRequiredViewAsType(source, R.id.tv_action_type3, "field 'tvActionType3'", TextView.class);
    target.tvSellerPrice3 = Utils.findRequiredViewAsType(source, R.id.tv_seller_price_3, "field 'tvSellerPrice3'", TextView.class);
    target.tvSellerNum3 = Utils.findRequiredViewAsType(source, R.id.tv_seller_num_3, "field 'tvSellerNum3'", TextView.class);
    target.tvActionType2 = Utils.findRequiredViewAsType(source, R.id.tv_action_type2, "field 'tvActionType2'", TextView.class);
    target.tvSellerPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_seller_price_2, "field 'tvSellerPrice2'", TextView.class);
    target.tvSellerNum2 = Utils.findRequiredViewAsType(source, R.id.tv_seller_num_2, "field 'tvSellerNum2'", TextView.class);
    target.tvActionType1 = Utils.findRequiredViewAsType(source, R.id.tv_action_type1, "field 'tvActionType1'", TextView.class);
    target.tvSellerPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_seller_price_1, "field 'tvSellerPrice1'", TextView.class);
    target.tvSellerNum1 = Utils.findRequiredViewAsType(source, R.id.tv_seller_num_1, "field 'tvSellerNum1'", TextView.class);
    target.tvBuyActionType1 = Utils.findRequiredViewAsType(source, R.id.tv_buy_action_type1, "field 'tvBuyActionType1'", TextView.class);
    target.tvBuyPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_buy_price_1, "field 'tvBuyPrice1'", TextView.class);
    target.tvBuyNum1 = Utils.findRequiredViewAsType(source, R.id.tv_buy_num_1, "field 'tvBuyNum1'", TextView.class);
    target.tvBuyActionType2 = Utils.findRequiredViewAsType(source, R.id.tv_buy_action_type2, "field 'tvBuyActionType2'", TextView.class);
    target.tvBuyPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_buy_price_2, "field 'tvBuyPrice2'", TextView.class);
    target.tvBuyNum2 = Utils.findRequiredViewAsType(source, R.id.tv_buy_num_2, "field 'tvBuyNum2'", TextView.class);
    target.tvBuyActionType3 = Utils.findRequiredViewAsType(source, R.id.tv_buy_action_type3, "field 'tvBuyActionType3'", TextView.class);
    target.tvBuyPrice3 = Utils.findRequiredViewAsType(source, R.id.tv_buy_price_3, "field 'tvBuyPrice3'", TextView.class);
    target.tvBuyNum3 = Utils.findRequiredViewAsType(source, R.id.tv_buy_num_3, "field 'tvBuyNum3'", TextView.class);
    target.tvBuyActionType4 = Utils.findRequiredViewAsType(source, R.id.tv_buy_action_type4, "field 'tvBuyActionType4'", TextView.class);
    target.tvBuyPrice4 = Utils.findRequiredViewAsType(source, R.id.tv_buy_price_4, "field 'tvBuyPrice4'", TextView.class);
    target.tvBuyNum4 = Utils.findRequiredViewAsType(source, R.id.tv_buy_num_4, "field 'tvBuyNum4'", TextView.class);
    target.tvBuyActionType5 = Utils.findRequiredViewAsType(source, R.id.tv_buy_action_type5, "field 'tvBuyActionType5'", TextView.class);
    target.tvBuyPrice5 = Utils.findRequiredViewAsType(source, R.id.tv_buy_price_5, "field 'tvBuyPrice5'", TextView.class);
    target.tvBuyNum5 = Utils.findRequiredViewAsType(source, R.id.tv_buy_num_5, "field 'tvBuyNum5'", TextView.class);
    // The last three are the two panes and the radio group that KMHFragment uses to switch between
    // them.
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  /**
   * Subclasses that override this must call it. A second call throws IllegalStateException because
   * target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    // Nulling each field lets the views be garbage-collected while the fragment object lives on,
    // and any later use fails with a NullPointerException instead of touching a stale view.
    target.mMinuteChartView = null;
    target.tvActionType5 = null;
    target.tvSellerPrice5 = null;
    target.tvSellerNum5 = null;
    target.tvActionType4 = null;
    target.tvSellerPrice4 = null;
    target.tvSellerNum4 = null;
    target.tvActionType3 = null;
    target.tvSellerPrice3 = null;
    target.tvSellerNum3 = null;
    target.tvActionType2 = null;
    target.tvSellerPrice2 = null;
    target.tvSellerNum2 = null;
    target.tvActionType1 = null;
    target.tvSellerPrice1 = null;
    target.tvSellerNum1 = null;
    target.tvBuyActionType1 = null;
    target.tvBuyPrice1 = null;
    target.tvBuyNum1 = null;
    target.tvBuyActionType2 = null;
    target.tvBuyPrice2 = null;
    target.tvBuyNum2 = null;
    target.tvBuyActionType3 = null;
    target.tvBuyPrice3 = null;
    target.tvBuyNum3 = null;
    target.tvBuyActionType4 = null;
    target.tvBuyPrice4 = null;
    target.tvBuyNum4 = null;
    target.tvBuyActionType5 = null;
    target.tvBuyPrice5 = null;
    target.tvBuyNum5 = null;
    target.sv = null;
    target.rg = null;
    target.rv = null;

    // Clearing target last is what lets the check above detect a repeated unbind.
    this.target = null;
  }
}
