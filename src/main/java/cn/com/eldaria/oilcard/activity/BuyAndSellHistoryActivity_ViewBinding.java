/*
 * Connects the six annotated view fields of BuyAndSellHistoryActivity to views in its layout and
 * releases them on unbind. The constructor looks up each view by ID and casts it. ButterKnife's
 * Utils.findRequiredViewAsType throws if a view is missing or of the wrong type, naming the field
 * in the message. The header's date views are not bound here.
 */
package cn.com.eldaria.oilcard.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.eldaria.oilcard.R;

public class BuyAndSellHistoryActivity_ViewBinding <T extends BuyAndSellHistoryActivity> implements Unbinder{
    /**
     * Kept so unbind can clear the fields; null once unbound.
     */
    protected T target;
    @UiThread
    public BuyAndSellHistoryActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.toolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'toolbarText'", Toolbar.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_store, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_store, "field 'recyclerView'", RecyclerView.class);
        target.llAllLayout = Utils.findRequiredViewAsType(source, R.id.ll_allLayout, "field 'llAllLayout'", LinearLayout.class);
        target.tvAllText = Utils.findRequiredViewAsType(source, R.id.tv_allText, "field 'tvAllText'", TextView.class);
        target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_allPrice, "field 'tvAllPrice'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.toolbarText = null;
        target.swipeRefreshLayout = null;
        target.recyclerView = null;
        target.llAllLayout = null;
        target.tvAllText = null;
        target.tvAllPrice = null;

        // Clearing target marks this binding as released.
        this.target = null;
    }
}
