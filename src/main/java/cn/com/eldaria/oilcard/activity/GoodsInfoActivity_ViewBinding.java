/*
 * Binds GoodsInfoActivity's annotated fields to views found in the given source and wires three
 * views' clicks to onViewClicked. The constructor looks up each required view, casts it to the
 * field's type and assigns it directly on the target. It keeps the three clickable views so that
 * unbind can detach their listeners. unbind nulls every bound field, detaches those listeners and
 * clears the target, so it may run only once per binding.
 */
package cn.com.eldaria.oilcard.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.custom.AutoScrollViewPager;
import cn.com.eldaria.oilcard.custom.CircleView;
import cn.com.eldaria.oilcard.custom.NavView;

public class GoodsInfoActivity_ViewBinding<T extends GoodsInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Views that received click listeners, kept so unbind can detach them.
   */
  private View view2131755259;

  private View view2131755262;

  private View view2131755263;

  @UiThread
  public GoodsInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the layout lacks the id, quoting the described field in the
    // message; the AsType form also checks the view's class.
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.toolbar_iconBack, "field 'ibBack'", ImageButton.class);
    target.tvGoodsDescription = Utils.findRequiredViewAsType(source, R.id.tv_goodsDescription, "field 'tvGoodsDescription'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goodsPrice, "field 'tvGoodsPrice'", TextView.class);
    target.tvGoodskucun = Utils.findRequiredViewAsType(source, R.id.tv_goodskucun, "field 'tvGoodskucun'", TextView.class);
    target.tvGoodsResidual = Utils.findRequiredViewAsType(source, R.id.tv_goodsResidual, "field 'tvGoodsResidual'", TextView.class);
    // One lookup serves both the tvSC field and the click handler.
    view = Utils.findRequiredView(source, R.id.tv_GoodsInfoSC, "field 'tvSC' and method 'onViewClicked'");
    target.tvSC = Utils.castView(view, R.id.tv_GoodsInfoSC, "field 'tvSC'", TextView.class);
    view2131755259 = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to onViewClicked, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llImgList = Utils.findRequiredViewAsType(source, R.id.ll_imgList, "field 'llImgList'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_h5, "field 'progressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.wv_h5, "field 'webView'", WebView.class);
    target.CarouseViewPager = Utils.findRequiredViewAsType(source, R.id.vp_homeAd, "field 'CarouseViewPager'", AutoScrollViewPager.class);
    target.CarousenavView = Utils.findRequiredViewAsType(source, R.id.nv_homeAd, "field 'CarousenavView'", NavView.class);
    target.rlAuto = Utils.findRequiredViewAsType(source, R.id.rl_auto, "field 'rlAuto'", RelativeLayout.class);
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
    target.circleView = Utils.findRequiredViewAsType(source, R.id.ctv_carNum, "field 'circleView'", CircleView.class);
    // tv_add and tv_buy have no fields; they are looked up only to attach the shared click
    // handler.
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
    view2131755262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "method 'onViewClicked'");
    view2131755263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of this method, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ibBack = null;
    target.tvGoodsDescription = null;
    target.tvGoodsPrice = null;
    target.tvGoodskucun = null;
    target.tvGoodsResidual = null;
    target.tvSC = null;
    target.llImgList = null;
    target.progressBar = null;
    target.webView = null;
    target.CarouseViewPager = null;
    target.CarousenavView = null;
    target.rlAuto = null;
    target.ivTag = null;
    target.circleView = null;

    // Listeners are detached so the views no longer hold the activity after unbinding.
    view2131755259.setOnClickListener(null);
    view2131755259 = null;
    view2131755262.setOnClickListener(null);
    view2131755262 = null;
    view2131755263.setOnClickListener(null);
    view2131755263 = null;

    this.target = null;
  }
}
