/*
 * Shows the news screen: a toolbar whose back button calls onBackPressed, and one NewsFragment
 * placed in the frag container under the tag "0".
 */
package cn.com.eldaria.oilcard.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.BaseActivity;
import cn.com.eldaria.oilcard.fragment.NewsFragment;
import cn.com.eldaria.oilcard.util.ToolBarUtil;

/**
 * 资讯
 */

public class NewsActivity extends BaseActivity {

    @BindView(R.id.toolbar_text)
    Toolbar toolbarText;
    private FragmentManager fragmentManager;
    private NewsFragment shopMallFragment;

    @Override
    protected int getViewResId() {
        return R.layout.activity_news;
    }

    @Override
    protected void init() {
        ToolBarUtil.initToolBar(toolbarText, "资讯", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // On a fresh instance both fields are null, so the fragment is added; the show branch runs
        // only if init runs again on the same instance.
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (shopMallFragment == null) {
            shopMallFragment = new NewsFragment();
            transaction.add(R.id.frag, shopMallFragment, "0");
        } else {
            transaction.show(shopMallFragment);
        }
        // Unlike commit, this does not throw when it runs after the activity state was saved, but
        // the change can be lost if that state is later restored.
        transaction.commitAllowingStateLoss();
    }
}
