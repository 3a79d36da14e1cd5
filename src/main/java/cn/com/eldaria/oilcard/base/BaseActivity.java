/*
 * Runs each screen's setup in a fixed order: content view from getViewResId, ButterKnife binding,
 * then init, then loadData, so both hooks can use the bound views.
 */
package cn.com.eldaria.oilcard.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import butterknife.ButterKnife;

public abstract class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getViewResId());
        ButterKnife.bind(this);
        init();
        loadData();
    }

    protected abstract int getViewResId();

    protected abstract void init();

    protected void loadData() {
    }
}
