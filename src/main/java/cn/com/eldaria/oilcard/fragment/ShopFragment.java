/*
 * Loads the shop's stock categories once and builds one tab per category, with an extra "全部" tab
 * first. init posts the category request, and onResponse decrypts the reply, builds the tab titles
 * and calls initViewPager, which creates one ShopChildFragment per tab and links the TabLayout to
 * the ViewPager. onRefresh and onFilter can be called before or after the tabs exist. When the
 * tabs are not built yet, the wanted tab and filter are saved in fields and applied once
 * initViewPager runs.
 */
package cn.com.eldaria.oilcard.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.BaseFragment;
import cn.com.eldaria.oilcard.model.StockTypeListEntity;
import cn.com.eldaria.oilcard.util.DesUtil;
import cn.com.eldaria.oilcard.util.LogeUtil;
import cn.com.eldaria.oilcard.util.OkHttpUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：商城
 */

public class ShopFragment extends BaseFragment implements OkHttpUtil.OnDataListener, ViewPager.OnPageChangeListener {
    @BindView(R.id.tab)
    TabLayout tabLayout;
    @BindView(R.id.vp)
    ViewPager viewPager;

    /**
     * Index of the selected tab, kept up to date by onPageSelected and read by onFilter.
     */
    private int currentPage;
    private Gson gson = new GsonBuilder().create();
    private List<ShopChildFragment> fragments;
    /**
     * Tab requested through onRefresh; initViewPager selects it, so a request made before the
     * categories arrive still takes effect.
     */
    int page = 0;
    String jsons;
    /**
     * Set when onFilter runs on a tab other than the first; onPageSelected uses it to reset tab 0
     * once, the next time that tab is selected.
     */
    private boolean isFirst=false;
    /**
     * Filter given to the first child when the pager is built; onRefresh sets it to "1" only while
     * the children do not exist yet.
     */
    private String recommed = "default";//默认

    @Override
    protected int getViewResId() {
        return R.layout.fragment_shop;
    }

    @Override
    protected void init(View v) {
        String url = "http://shop.example/Index.asmx/GetStockTypeList";
        OkHttpUtil.postJson(url, "0", this);
    }

    @Override
    protected void loadData() {
    }

    /**
     * With the pager built, switches to tab type and passes "1" to that child only for type 0 with
     * filter 1, else "default". Without it, only a filter of 1 is saved, for initViewPager.
     */
    public void onRefresh(int type, int filter) {
        page = type;
        if (viewPager != null && fragments != null) {
            viewPager.setCurrentItem(page);
            if(type==0&&filter==1) {
                fragments.get(type).optimization("1");
            }else{
                fragments.get(type).optimization("default");
            }
        }else {
            if(filter==1) {
                recommed = "1";
            }
        }
    }

    /**
     * On tab 0 the child is reset to "default" right away; on any other tab the reset waits until
     * tab 0 is shown again.
     */
    public void onFilter() {
        if (currentPage == 0) {
            if (fragments != null && fragments.size() > 0) {
                if(fragments.get(currentPage) != null) {
                    fragments.get(currentPage).optimization("default");
                }
            }
        } else {
            isFirst=true;
        }
    }

    @Override
    public void onResponse(String url, String json) {
        if (!TextUtils.isEmpty(json)) {
            String decrypt = DesUtil.decrypt(json);
            final String url1 = "http://shop.example/Index.asmx/GetStockTypeList";
            // Only the category URL is handled, and the whole decrypted JSON is kept in jsons so
            // each child receives it.
            if (url1.equals(url)) {
                LogeUtil.e("商品分类: " + decrypt);
                jsons = decrypt;
                StockTypeListEntity news = gson.fromJson(decrypt, StockTypeListEntity.class);
                // One extra slot for the leading "全部" title; for example, three categories give
                // four titles: "全部" followed by the three item names.
                String[] titles = new String[news.getData().getReault3().size() + 1];
                titles[0] = "全部";
                for (int i = 0; i < news.getData().getReault3().size(); i++) {
                    titles[i + 1] = news.getData().getReault3().get(i).getItemName();
                }
                initViewPager(titles);

            }
        }
    }

    @Override
    public void onFailure(String url, String error) {

    }

    private void initViewPager(final String[] titles) {
        fragments = new ArrayList<>();
        // The first child gets the saved recommed filter, and each later child gets index i + 1
        // and "default".
        fragments.add(ShopChildFragment.Instance(0, jsons,recommed));
        for (int i = 0; i < titles.length; i++) {
            fragments.add(ShopChildFragment.Instance(i + 1, jsons,"default"));
        }
        // ViewPager treats a limit below one as one, so each page's neighbours are still kept.
        viewPager.setOffscreenPageLimit(0);
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                // The page count follows titles, and positions index fragments from its start.
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(this);
        // Applies a tab chosen earlier through onRefresh.
        viewPager.setCurrentItem(page);

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Runs the reset left pending by onFilter only once, because isFirst is cleared here.
        if (position == 0&&isFirst) {
            isFirst=false;
            fragments.get(position).optimization("default");
        }
        currentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
