/*
 * Fills the fragment's eight annotated view fields from the inflated layout and clears them again.
 * The constructor looks up each id in source and casts the view to the field's type, and the
 * quoted field name appears in the error if a view is missing or of the wrong type. unbind nulls
 * the same fields and then the target, so a second call throws.
 */
package cn.com.eldaria.oilcard.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.eldaria.oilcard.R;

public class PositionsFragment_ViewBinding<T extends PositionsFragment> implements Unbinder {
  /**
   * The fragment whose fields were filled; it becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  @UiThread
  public PositionsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvTotalAsset = Utils.findRequiredViewAsType(source, R.id.tv_total_asset, "field 'tvTotalAsset'", TextView.class);
    target.MarketCapitalization = Utils.findRequiredViewAsType(source, R.id.tv_market_capitalization, "field 'MarketCapitalization'", TextView.class);
    target.tvFloatProfitLoss = Utils.findRequiredViewAsType(source, R.id.tv_float_profit_loss, "field 'tvFloatProfitLoss'", TextView.class);
    target.tvProfitLossRatio = Utils.findRequiredViewAsType(source, R.id.tv_profit_loss_ratio, "field 'tvProfitLossRatio'", TextView.class);
    target.tvTotalProfitLoss = Utils.findRequiredViewAsType(source, R.id.tv_total_profit_loss, "field 'tvTotalProfitLoss'", TextView.class);
    target.tvEffective = Utils.findRequiredViewAsType(source, R.id.tv_effective, "field 'tvEffective'", TextView.class);
    target.rvPositions = Utils.findRequiredViewAsType(source, R.id.rv_buy_seller_list, "field 'rvPositions'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Bindings can be cleared once only; a second unbind fails loudly rather than passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, the fragment's view fields are null, so fragment code that can run later must
    // check them first, as dismissLoading does.
    target.swipeRefreshLayout = null;
    target.tvTotalAsset = null;
    target.MarketCapitalization = null;
    target.tvFloatProfitLoss = null;
    target.tvProfitLossRatio = null;
    target.tvTotalProfitLoss = null;
    target.tvEffective = null;
    target.rvPositions = null;

    this.target = null;
  }
}
