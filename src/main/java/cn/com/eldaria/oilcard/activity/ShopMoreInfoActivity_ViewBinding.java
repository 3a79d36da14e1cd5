/*
 * Wires ShopMoreInfoActivity's annotated fields to views in the inflated layout. The constructor
 * looks up each id in source, checks it against the field's type and stores it on target; unbind
 * later sets those same fields to null. The object holds target only between construction and
 * unbind, so unbind can run once.
 */
package cn.com.eldaria.oilcard.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.eldaria.oilcard.R;

public class ShopMoreInfoActivity_ViewBinding<T extends ShopMoreInfoActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind. Once it is cleared, unbind treats the binding as
     * released.
     */
    protected T target;

    @UiThread
    public ShopMoreInfoActivity_ViewBinding(T target, View source) {
        this.target = target;

        // The quoted field description is used only in the exception Butter Knife raises when the
        // id is missing or the view has another type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'toolbar'", Toolbar.class);
        target.tvXj = Utils.findRequiredViewAsType(source, R.id.tv_xj, "field 'tvXj'", TextView.class);
        target.tvDqzl = Utils.findRequiredViewAsType(source, R.id.tv_dqzl, "field 'tvDqzl'", TextView.class);
        target.tvDj = Utils.findRequiredViewAsType(source, R.id.tv_dj, "field 'tvDj'", TextView.class);
        target.tvKy = Utils.findRequiredViewAsType(source, R.id.tv_ky, "field 'tvKy'", TextView.class);
        target.tvZcjje = Utils.findRequiredViewAsType(source, R.id.tv_zcjje, "field 'tvZcjje'", TextView.class);
        target.tvZf = Utils.findRequiredViewAsType(source, R.id.tv_zf, "field 'tvZf'", TextView.class);
        target.tvZd = Utils.findRequiredViewAsType(source, R.id.tv_zd, "field 'tvZd'", TextView.class);
        target.tvZg = Utils.findRequiredViewAsType(source, R.id.tv_zg, "field 'tvZg'", TextView.class);
        target.tvZt = Utils.findRequiredViewAsType(source, R.id.tv_zt, "field 'tvZt'", TextView.class);
        target.tvDt = Utils.findRequiredViewAsType(source, R.id.tv_dt, "field 'tvDt'", TextView.class);
        target.tvZl = Utils.findRequiredViewAsType(source, R.id.tv_zl, "field 'tvZl'", TextView.class);
        target.tvZcjl = Utils.findRequiredViewAsType(source, R.id.tv_zcjl, "field 'tvZcjl'", TextView.class);
        target.tvSz = Utils.findRequiredViewAsType(source, R.id.tv_sz, "field 'tvSz'", TextView.class);
        target.tvLt = Utils.findRequiredViewAsType(source, R.id.tv_lt, "field 'tvLt'", TextView.class);
        target.tv_zs = Utils.findRequiredViewAsType(source, R.id.tv_zs, "field 'tv_zs'", TextView.class);
        target.tv_jk = Utils.findRequiredViewAsType(source, R.id.tv_jk, "field 'tv_jk'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling each field drops the activity's references to its views so they are not kept
        // alive through it after teardown.
        target.toolbar = null;
        target.tvXj = null;
        target.tvDqzl = null;
        target.tvDj = null;
        target.tvKy = null;
        target.tvZcjje = null;
        target.tvZf = null;
        target.tvZd = null;
        target.tvZg = null;
        target.tvZt = null;
        target.tvDt = null;
        target.tvZl = null;
        target.tvZcjl = null;
        target.tvSz = null;
        target.tvLt = null;
        target.tv_zs = null;
        target.tv_jk = null;

        // Clearing target last is what makes the guard above reject any repeat call.
        this.target = null;
    }
}
