/*
 * Shows the wallet: a balance read from locally stored user info, two links to the recharge and
 * withdraw screens, and a two-page pager of recharge and withdraw records. init fills in the
 * balance from PreferencesUtil before it builds the pager, then opens the page given by the "type"
 * intent extra. No network call is made here; the record pages come from RechargeFragment and
 * WithdrawFragment.
 */
package cn.com.eldaria.oilcard.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.BaseActivity;
import cn.com.eldaria.oilcard.base.BaseFragment;
import cn.com.eldaria.oilcard.fragment.RechargeFragment;
import cn.com.eldaria.oilcard.fragment.WithdrawFragment;
import cn.com.eldaria.oilcard.model.UserInfoEntity;
import cn.com.eldaria.oilcard.util.PreferencesUtil;
import cn.com.eldaria.oilcard.util.ToolBarUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

public class MyPurseActivity extends BaseActivity implements ViewPager.OnPageChangeListener{
    @BindView(R.id.toolbar_text)
    Toolbar toolbarText;
    @BindView(R.id.tab)
    TabLayout tabLayout;
    @BindView(R.id.vp)
    ViewPager viewPager;
    @BindView(R.id.tv_Balance)
    TextView tvBalance;
    @BindView(R.id.tv_Recharge)
    TextView tvRecharge;
    @BindView(R.id.tv_Withdraw)
    TextView tvWithdraw;
    /**
     * Kept in the same order as titles: index 0 holds the recharge records and index 1 the
     * withdraw records.
     */
    private List<BaseFragment> fragments;
    private Gson gson = new GsonBuilder().create();
    /**
     * Stored user info, read only in init, so the balance shown stays the same for the life of
     * this activity.
     */
    UserInfoEntity.DataEntity info;

    @Override
    protected int getViewResId() {
        return R.layout.activity_my_purse;
    }

    @Override
    protected void init() {
        ToolBarUtil.initToolBar(toolbarText, "我的钱包", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        info = PreferencesUtil.getUserInfo(MyPurseActivity.this);
        // Appending "" turns whatever type getCommodityAccount returns into its string form for
        // the text view.
        tvBalance.setText(info.getCommodityAccount()+"");
        final String[] titles = new String[]{"充值记录","提现记录"};
        // The start tab, 0 by default; setCurrentItem keeps it within 0 to 1.
        int page = getIntent().getIntExtra("type", 0);
        fragments = new ArrayList<>();
        fragments.add(RechargeFragment.newINstance());
        fragments.add(WithdrawFragment.newINstance());
        // Both pages are built from the fragments list above; getCount follows the titles array,
        // so the two must stay the same length.
        viewPager.setOffscreenPageLimit(0);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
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
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(this);
        viewPager.setCurrentItem(page);
    }

    /**
     * One handler serves both links and branches on the clicked view's id; neither target screen
     * receives any extras.
     */
    @OnClick({R.id.tv_Recharge, R.id.tv_Withdraw})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_Recharge:
                startActivity(new Intent(MyPurseActivity.this, RechargeActivity.class));
                break;
            case R.id.tv_Withdraw:
                intent = new Intent(MyPurseActivity.this, WithdrawActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }



}
