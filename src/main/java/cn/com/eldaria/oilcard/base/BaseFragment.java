/*
 * Inflates getViewResId without attaching it, binds ButterKnife fields to the view, then calls
 * init with it and loadData before returning it. Both hooks run on every view creation, not once
 * per fragment.
 */
package cn.com.eldaria.oilcard.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import cn.com.eldaria.oilcard.activity.LoginActivity;

public abstract class BaseFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getViewResId(), container, false);
        ButterKnife.bind(this, view);
        init(view);
        loadData();
        return view;
    }

    protected abstract int getViewResId();

    protected abstract void init(View v);

    protected void loadData() {
    }

    /**
     * Opens the login screen over the current one; with no flags, the fragment's activity stays on
     * the back stack.
     */
    protected void jumpToLogin() {
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }
}
