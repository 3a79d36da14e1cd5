/*
 * Hosts five trading pages (buy, sell, cancel, positions, query) as fragments in a ViewPager
 * linked to a TabLayout. The toolbar title follows the selected page. The page opened first comes
 * from the "type" extra. The buy, sell and positions fragments receive this activity. Through
 * HomeFragment.K_detical they can call setNameAndId, which switches the page and fills the buy or
 * sell form.
 */
package cn.com.eldaria.oilcard.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.BaseActivity;
import cn.com.eldaria.oilcard.fragment.BuyFragment;
import cn.com.eldaria.oilcard.fragment.HomeFragment;
import cn.com.eldaria.oilcard.fragment.InquireFragment;
import cn.com.eldaria.oilcard.fragment.PositionsFragment;
import cn.com.eldaria.oilcard.fragment.SellerFragment;
import cn.com.eldaria.oilcard.fragment.WithdrawalFragment;
import cn.com.eldaria.oilcard.util.ToolBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的交易
 */
public class TransactionDetailsActivity extends BaseActivity implements ViewPager.OnPageChangeListener, HomeFragment.K_detical {


    @BindView(R.id.toolbar_text)
    Toolbar toolbarText;

    @BindView(R.id.tab_myTransaction)
    TabLayout tabMyTransaction;

    @BindView(R.id.myTransaction)
    ViewPager vpMyTransaction;
    TextView tvTitle;
    int item;

    final String[] titles = {"买入", "卖出", "撤单", "持仓", "查询"};
    final List<Fragment> fragments = new ArrayList<Fragment>();


    @Override
    protected int getViewResId() {
        return R.layout.activity_tansaction_details;
    }

    @Override
    protected void init() {
        // Must be 0 to 4, since it indexes titles and the tabs; any other value makes titles[item]
        // throw.
        item = getIntent().getIntExtra("type",0);

        ToolBarUtil.initToolBar(toolbarText, "买入", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tvTitle = (TextView) toolbarText.findViewById(R.id.toolbar_title);

        fragments.add(BuyFragment.newINstance());
        fragments.add(SellerFragment.newINstance());
        fragments.add(WithdrawalFragment.newINstance());
        fragments.add(PositionsFragment.newINstance());//持仓
        fragments.add(InquireFragment.newINstance());
        ((BuyFragment) fragments.get(0)).setActivity(this);
        ((SellerFragment) fragments.get(1)).setActivity(this);
        ((PositionsFragment) fragments.get(3)).setActivity(this);
        // Keeps one page on each side of the current page alive.
        vpMyTransaction.setOffscreenPageLimit(1);
        vpMyTransaction.setCurrentItem(item);
        tvTitle.setText(titles[item]);
        vpMyTransaction.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                // The page count comes from titles, so fragments must hold the same number of
                // pages in the same order.
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        vpMyTransaction.setOnPageChangeListener(this);
        tabMyTransaction.setupWithViewPager(vpMyTransaction);

        // Selecting the tab once the pager is linked moves the pager to the requested page.
        tabMyTransaction.getTabAt(item).select();

    }


    /** The quote page's buy or sell, opened from a list here, fills that tab's form with the item. */
    @Override
    public void setNameAndId(String name, String stocksubjectid, String code, String price, int type, String danwei, int kemai) {
        // type is also the page index: 0 fills the buy form, 1 fills the sell form with the kemai
        // value, and other values only switch the page.
        vpMyTransaction.setCurrentItem(type);
        if (type == 0) {
            ((BuyFragment) fragments.get(0)).setEtData(name, stocksubjectid, code, price);
        } else if (type == 1) {
            ((SellerFragment) fragments.get(1)).setEtData(name, stocksubjectid, code, price, kemai);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the toolbar title in step with the page chosen by a swipe or a tab tap.
        tvTitle.setText(titles[position]);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
