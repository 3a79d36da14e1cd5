/*
 * Sets up a screen with a toolbar whose back button leaves, and a ViewPager of two fragments:
 * invite code and team list. The TabLayout takes its tab labels from the adapter's page titles.
 */
package cn.com.eldaria.oilcard.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.BaseActivity;
import cn.com.eldaria.oilcard.base.BaseFragment;
import cn.com.eldaria.oilcard.fragment.InviteCodeVPFragment;
import cn.com.eldaria.oilcard.fragment.RecommendUserVPFragment;
import cn.com.eldaria.oilcard.util.ToolBarUtil;

/**
 * 我的好友: invite code page and the user's team list.
 */
public class RecommendActivity extends BaseActivity {

    @Override
    protected int getViewResId() {
        return R.layout.activity_recommend;
    }

    @Override
    protected void init() {
        ToolBarUtil.initToolBar((Toolbar) findViewById(R.id.toolbar_text), "我的好友", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        final String[] titles = new String[]{"邀请码", "我的团队"};
        // Both fragments are created once and handed out by position. getCount uses titles.length,
        // so titles and fragments must stay the same length and in matching order.
        final BaseFragment[] fragments = new BaseFragment[]{InviteCodeVPFragment.newInstance(), RecommendUserVPFragment.newInstance()};
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((TabLayout) findViewById(R.id.tab)).setupWithViewPager(viewPager);
    }
}
