/*
 * Shows a two-tab message centre made of a toolbar, a TabLayout and a ViewPager fed by
 * LogVPAdapter. init sets up the toolbar so its click goes back, fills the pager, links the tabs
 * to it and then selects the page given by the optional "page" intent extra. Without that extra,
 * the first tab is shown.
 */
package cn.com.eldaria.oilcard.activity;

import android.annotation.TargetApi;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.BaseActivity;
import cn.com.eldaria.oilcard.base.BaseFragment;
import cn.com.eldaria.oilcard.custom.LoadingDialog;
import cn.com.eldaria.oilcard.fragment.AnnouncementFragment;
import cn.com.eldaria.oilcard.fragment.UserLogFragment;
import cn.com.eldaria.oilcard.util.ToolBarUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

//消息中心
public class MessageActivity extends BaseActivity {
    private Gson gson = new GsonBuilder().create();
    private LoadingDialog loadingDialog;
    private int page;
    @BindView(R.id.toolbar_icon)
    Toolbar toolbarIcon;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.vp)
    ViewPager vp;
    /**
     * Tab titles indexed by pager position; getPageTitle reads from this array, so it must hold as
     * many entries as getCount returns.
     */
    String[] titles={"系统消息","通知公告"};

    @Override
    protected int getViewResId() {
        return R.layout.activity_message;
    }

    @TargetApi(4)
    @Override
    protected void init() {
        ToolBarUtil.initToolBar(toolbarIcon, "消息", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        vp.setAdapter(new LogVPAdapter(getSupportFragmentManager()));
        tab.setupWithViewPager(vp);

       // Read after setAdapter because ViewPager.setCurrentItem only takes effect once an adapter
       // is set; for example, an extra of 1 opens the announcements tab.
       page = getIntent().getIntExtra("page", 0);
        vp.setCurrentItem(page);



    }

    class LogVPAdapter extends FragmentPagerAdapter {
        public LogVPAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 gives the user log fragment, and every other position, including 1, gives
            // the announcement fragment. FragmentPagerAdapter calls getItem only when the fragment
            // manager does not already hold that position's fragment.
            BaseFragment fragment;
            switch (position){
                case 0:
                    fragment = UserLogFragment.newInstance();
                    break;
                default:
                    fragment = AnnouncementFragment.newInstance();
                    break;
            }
            return  fragment;
        }

        @Override
        public int getCount() {
            // Fixed at two so it matches the titles array and the two cases in getItem.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
