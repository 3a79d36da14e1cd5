/*
 * Shows the user's orders as five tabbed pages of YDOrderFragment, each built with a state code
 * string and a second int argument, and sets three TextViewCircle badges to per-state totals
 * fetched from the server. init builds the pager and opens the tab given by the "type" intent
 * extra. loadData posts a DES-encrypted request, and onResponse decrypts the reply and updates
 * each badge. Switching pages calls onRefresh on the selected fragment, so the fragments field
 * must be filled in init before any page change.
 */
package cn.com.eldaria.oilcard.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.BaseActivity;
import cn.com.eldaria.oilcard.custom.TextViewCircle;
import cn.com.eldaria.oilcard.fragment.YDOrderFragment;
import cn.com.eldaria.oilcard.model.GetOrderStateTotalEntity;
import cn.com.eldaria.oilcard.model.GetUserSignInInfo;
import cn.com.eldaria.oilcard.util.DesUtil;
import cn.com.eldaria.oilcard.util.OkHttpUtil;
import cn.com.eldaria.oilcard.util.PreferencesUtil;
import cn.com.eldaria.oilcard.util.ToolBarUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseActivity implements OkHttpUtil.OnDataListener,ViewPager.OnPageChangeListener{
    @BindView(R.id.toolbar_text)
    Toolbar toolbarText;
    @BindView(R.id.tab_myOrder)
    TabLayout tabMyOrder;
    @BindView(R.id.vp_myOrder)
    ViewPager vpMyOrder;
    @BindView(R.id.tv_1)
    TextViewCircle tv1;
    @BindView(R.id.tv_2)
    TextViewCircle tv2;
    @BindView(R.id.tv_3)
    TextViewCircle tv3;

    /**
     * Kept so that onPageSelected reaches the same instances the adapter returns; index 0 to 4
     * matches the titles array.
     */
    private List<YDOrderFragment> fragments;
    private Gson gson = new GsonBuilder().create();

    @Override
    protected int getViewResId() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void init() {
        ToolBarUtil.initToolBar(toolbarText, "我的订单", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Titles are indexed in parallel with fragments, and getCount uses this array's length, so
        // adding a tab needs an entry in both.
        final String[] titles = new String[]{"全部", "待付款", "待发货", "待收货", "已完成"};
        // The tab to open first, 0 by default; setCurrentItem keeps the value within 0 to 4.
        int page = getIntent().getIntExtra("type", 0);
        fragments = new ArrayList<>();
        // The first argument is the order state string for each tab; the second int is 0 only for
        // the second tab and 1 for the rest.
        fragments.add(YDOrderFragment.newINstance("100",1));
        fragments.add(YDOrderFragment.newINstance("0",0));
        fragments.add(YDOrderFragment.newINstance("1",1));
        fragments.add(YDOrderFragment.newINstance("2",1));
        fragments.add(YDOrderFragment.newINstance("6",1));
        vpMyOrder.setOffscreenPageLimit(0);
        vpMyOrder.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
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
        // Tabs take their labels from getPageTitle, so this call must come after setAdapter.
        tabMyOrder.setupWithViewPager(vpMyOrder);
        // The listener is added before setCurrentItem, so opening on a non-zero tab also fires
        // onPageSelected and refreshes that fragment.
        vpMyOrder.addOnPageChangeListener(this);
        vpMyOrder.setCurrentItem(page);
    }


    @Override
    protected void loadData() {
        // The body is GetUserSignInInfo holding the stored user id and "1", turned into JSON and
        // DES-encrypted; the reply comes back to onResponse with this same endpoint as url.
        OkHttpUtil.postJson("http://card.example/Index.asmx/GetOrderStateTotal", DesUtil.encrypt(gson.toJson(new GetUserSignInInfo(PreferencesUtil.getUserId(MyOrderActivity.this),"1"))), this);

    }

    @Override
    public void onResponse(String url, String json) {
        // An empty reply is ignored and leaves the badges as they were.
        if (!TextUtils.isEmpty(json)) {
            String decrypt = DesUtil.decrypt(json);
            if ("http://card.example/Index.asmx/GetOrderStateTotal".equals(url)) {
                GetOrderStateTotalEntity gst = new Gson().fromJson(decrypt, GetOrderStateTotalEntity.class);
                // Only code 200 updates the badges; any other code leaves them unchanged.
                if (gst.getCode() == 200) {
                    // A count of exactly "0" hides the badge with INVISIBLE, which keeps its
                    // layout space; any other string, such as "3", is shown as its text. tv1 shows
                    // state 0, tv2 state 1 and tv3 state 2.
                    if ("0".equals(gst.getData().getOrderState0())) {
                        tv1.setVisibility(View.INVISIBLE);
                    }else {
                        tv1.setVisibility(View.VISIBLE);
                        tv1.setText(gst.getData().getOrderState0());
                    }
                    if ("0".equals(gst.getData().getOrderState1())) {
                        tv2.setVisibility(View.INVISIBLE);
                    }else {
                        tv2.setVisibility(View.VISIBLE);
                        tv2.setText(gst.getData().getOrderState1());
                    }
                    if ("0".equals(gst.getData().getOrderState2())) {
                        tv3.setVisibility(View.INVISIBLE);
                    }else {
                        tv3.setVisibility(View.VISIBLE);
                        tv3.setText(gst.getData().getOrderState2());
                    }
                }
            }
        }
    }

    /**
     * Failures are ignored; the badges keep their previous state.
     */
    @Override
    public void onFailure(String url, String error) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Runs on a swipe, a tab click or a programmatic page change, and reloads the newly chosen
     * fragment.
     */
    @Override
    public void onPageSelected(int position) {
        fragments.get(position).onRefresh();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
