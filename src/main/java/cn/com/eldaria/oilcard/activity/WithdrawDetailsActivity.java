/*
 * Builds a withdrawal-details screen with a toolbar and four tabs, each tab a page from
 * WithdrawDetailsFragment created with its index. The views are bound before init runs. init wires
 * the toolbar's back action, gives the ViewPager an adapter over titles, and then links the
 * TabLayout to the pager so the tab labels come from the adapter's page titles.
 */
package cn.com.eldaria.oilcard.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.BaseActivity;
import cn.com.eldaria.oilcard.fragment.WithdrawDetailsFragment;
import cn.com.eldaria.oilcard.util.ToolBarUtil;

/**
 * 账户提现明细
 */
public class WithdrawDetailsActivity extends BaseActivity {

    @BindView(R.id.toolbar_text)
    Toolbar toolbarText;
    @BindView(R.id.tl_accountRecord)
    TabLayout tlAccountRecord;
    @BindView(R.id.vp_accountRecord)
    ViewPager vpAccountRecord;

    /**
     * The length of this array sets the page count, and each entry's index is the position passed
     * to WithdrawDetailsFragment.instance.
     */
    private String[] titles = {"全部", "提现中", "已退回", "已成功"};

    @Override
    protected int getViewResId() {
        return R.layout.activity_withdraw_details;
    }

    @Override
    protected void init() {
        ToolBarUtil.initToolBar(toolbarText, "提现明细", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        vpAccountRecord.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return WithdrawDetailsFragment.instance(position);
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
        // This must follow setAdapter, because the TabLayout builds its tabs from the pager's
        // current adapter and its getPageTitle values.
        tlAccountRecord.setupWithViewPager(vpAccountRecord);
    }
}
