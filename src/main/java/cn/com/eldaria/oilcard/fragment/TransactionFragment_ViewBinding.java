/*
 * Binds a TransactionFragment's views from an inflated layout into the fragment's fields, routes
 * clicks from seven views to the fragment's single OnClick method, and undoes both in unbind. The
 * constructor looks up each view by resource id and throws if a required view is absent. It keeps
 * the clickable views in private fields so that unbind can later detach their listeners. unbind
 * may run once per binding: it nulls the fragment's view fields, clears each stored listener and
 * drops target, so a second call throws.
 */
package cn.com.eldaria.oilcard.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.eldaria.oilcard.R;

/**
 * Generic over T so that a subclass of TransactionFragment can be bound with its own type.
 */
public class TransactionFragment_ViewBinding<T extends TransactionFragment> implements Unbinder {
	/**
	 * The fragment being bound; it becomes null after unbind, which is how a repeated unbind is
	 * detected.
	 */
	protected T target;

	/**
	 * Clickable views are kept only so unbind can remove their listeners; five are also assigned
	 * to fragment fields, and the last two are held only here.
	 */
	private View view2131755263;
	private View view2131755790;
	private View view2131755791;
	private View view2131755727;
	private View view2131755792;
	private View view2131755770;
	private View view2131755799;

	/**
	 * Must run on the UI thread; source must contain every id looked up here, or the lookup throws
	 * an exception that names the field.
	 */
	@UiThread
	public TransactionFragment_ViewBinding(final T target, View source) {
		this.target = target;

		// view is reused for each clickable lookup, because that view is needed both for the cast
		// and for attaching the listener.
		View view;
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_textinfo, "field 'toolbar'", Toolbar.class);
		target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
		target.tvTotalAsset = Utils.findRequiredViewAsType(source, R.id.tv_total_asset, "field 'tvTotalAsset'", TextView.class);
		target.MarketCapitalization = Utils.findRequiredViewAsType(source, R.id.tv_market_capitalization, "field 'MarketCapitalization'", TextView.class);
		target.tvFloatProfitLoss = Utils.findRequiredViewAsType(source, R.id.tv_float_profit_loss, "field 'tvFloatProfitLoss'", TextView.class);
		target.tvProfitLossRatio = Utils.findRequiredViewAsType(source, R.id.tv_profit_loss_ratio, "field 'tvProfitLossRatio'", TextView.class);
		// findRequiredView followed by castView is used instead of findRequiredViewAsType because
		// the raw View must also be stored and given a click listener.
		view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'OnClick'");
		target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
		view2131755263 = view;
		// DebouncingOnClickListener drops clicks that arrive in quick succession, so one rapid
		// double tap does not run OnClick twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// Every clickable view forwards to the same OnClick, which must tell them apart by
				// the clicked view p0.
				target.OnClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_seller, "field 'tvSeller' and method 'OnClick'");
		target.tvSeller = Utils.castView(view, R.id.tv_seller, "field 'tvSeller'", TextView.class);
		view2131755790 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.OnClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_withthdraw, "field 'tvWithDraw' and method 'OnClick'");
		target.tvWithDraw = Utils.castView(view, R.id.tv_withthdraw, "field 'tvWithDraw'", TextView.class);
		view2131755791 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.OnClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_positions, "field 'tvPositions' and method 'OnClick'");
		target.tvPositions = Utils.castView(view, R.id.tv_positions, "field 'tvPositions'", TextView.class);
		view2131755727 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.OnClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_inquire, "field 'tvInquire' and method 'OnClick'");
		target.tvInquire = Utils.castView(view, R.id.tv_inquire, "field 'tvInquire'", TextView.class);
		view2131755792 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.OnClick(p0);
			}
		});
		target.tvFreezeNum = Utils.findRequiredViewAsType(source, R.id.tv_freeze_num, "field 'tvFreezeNum'", TextView.class);
		target.tvStockReal = Utils.findRequiredViewAsType(source, R.id.tv_stock_real, "field 'tvStockReal'", TextView.class);
		target.tvWithdrawBalance = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_balance, "field 'tvWithdrawBalance'", TextView.class);
		target.tvCostPrice = Utils.findRequiredViewAsType(source, R.id.tv_cost_price, "field 'tvCostPrice'", TextView.class);
		target.tvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'tvMarketPrice'", TextView.class);
		target.tvMarketTotal = Utils.findRequiredViewAsType(source, R.id.tv_market_total, "field 'tvMarketTotal'", TextView.class);
		// tv_withdraw_submit and tv_withdraw_back have no fragment field; only their click
		// listener is bound.
		view = Utils.findRequiredView(source, R.id.tv_withdraw_submit, "method 'OnClick'");
		view2131755770 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.OnClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_withdraw_back, "method 'OnClick'");
		view2131755799 = view;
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
		// A second unbind fails here instead of dereferencing a null target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.toolbar = null;
		target.swipeRefreshLayout = null;
		target.tvTotalAsset = null;
		target.MarketCapitalization = null;
		target.tvFloatProfitLoss = null;
		target.tvProfitLossRatio = null;
		target.tvBuy = null;
		target.tvSeller = null;
		target.tvWithDraw = null;
		target.tvPositions = null;
		target.tvInquire = null;
		target.tvFreezeNum = null;
		target.tvStockReal = null;
		target.tvWithdrawBalance = null;
		target.tvCostPrice = null;
		target.tvMarketPrice = null;
		target.tvMarketTotal = null;

		// Listeners are cleared before the stored views are dropped, so the views stop holding the
		// anonymous listeners, each of which captures target.
		view2131755263.setOnClickListener(null);
		view2131755263 = null;
		view2131755790.setOnClickListener(null);
		view2131755790 = null;
		view2131755791.setOnClickListener(null);
		view2131755791 = null;
		view2131755727.setOnClickListener(null);
		view2131755727 = null;
		view2131755792.setOnClickListener(null);
		view2131755792 = null;
		view2131755770.setOnClickListener(null);
		view2131755770 = null;
		view2131755799.setOnClickListener(null);
		view2131755799 = null;

		// Clearing target last marks this binding as used up for the check at the top.
		this.target = null;
	}
}
