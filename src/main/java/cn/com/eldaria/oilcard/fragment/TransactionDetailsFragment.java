/*
 * Hosts a four-page ViewPager of trade screens (buy, sell, cancel order, holdings) with matching
 * tabs and a toolbar title. setNameAndId may arrive before or after init. It always stores the
 * asset's name, id, code, price, type and kemai, and it switches pages only once the pager is
 * bound. init builds the pages and then makes the same type-based choice, so the stored values
 * take effect either way. Changing pages sets the title and closes the popup windows of the buy
 * and sell pages that are out of view.
 */
package cn.com.eldaria.oilcard.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.BaseFragment;
import cn.com.eldaria.oilcard.util.ToolBarUtil;

import java.util.ArrayList;
import java.util.List;

public class TransactionDetailsFragment extends BaseFragment implements ViewPager.OnPageChangeListener {


    @BindView(R.id.toolbar_text)
    Toolbar toolbarText;
    @BindView(R.id.tab_myTransaction)
    TabLayout tabMyTransaction;
    @BindView(R.id.myTransaction)
    ViewPager vpMyTransaction;
    @BindView(R.id.toolbar_back)
    ImageButton toolbar_back;
    TextView    tvTitle;

    private String stockName, stocksubjectid, code, price; //资产名称 ,ID ,代码 ,价格
    final String[] titles = {"买入", "卖出", "撤单", "持仓"};
    final List<Fragment> fragments = new ArrayList<Fragment>();
    private BuyFragment buyFragment;
    private SellerFragment sellerFragment;
    private WithdrawalFragment withdrawalFragment;
    private PositionsFragment positionsFragment;
    /**
     * Fallback page when type is not 0, 1 or 2; as an int field it starts at 0.
     */
    int item;
    /**
     * -1 means no page was requested, so init falls back to item.
     */
    private int type = -1;
    private int kemai;

    @Override
    protected int getViewResId() {
        return R.layout.activity_tansaction_details;
    }

    /**
     * Handed to the buy, seller and positions pages in init, so setActivity must run before init
     * for them to receive it.
     */
    private HomeFragment.K_detical k_detical;
    /**
     * type 0 opens buy with the asset data, 1 opens sell with the data plus kemai, 2 opens cancel,
     * and anything else opens page item.
     */
    public void setNameAndId(String stockName, String stocksubjectid,String code, String price,int type,int kemai) {
        this.kemai = kemai;
        this.stockName = stockName;
        this.stocksubjectid = stocksubjectid;
        this.code = code;
        this.price = price;
        this.type = type;
        // The pager is null until views are bound; in that case the values are only stored and
        // init applies them.
        if(vpMyTransaction != null){
            if(type == 0){
                vpMyTransaction.setCurrentItem(0);
                buyFragment.setEtData(stockName, stocksubjectid,code, price);
            }else if(type == 1) {
                vpMyTransaction.setCurrentItem(1);
                sellerFragment.setEtData(stockName,stocksubjectid,code,price,kemai);

            }else if(type == 2) {
                vpMyTransaction.setCurrentItem(2);

            }else{
                vpMyTransaction.setCurrentItem(item);
            }
        }
    }

    @Override
    protected void init(View v) {
        toolbar_back.setVisibility(View.GONE);
        // The toolbar's click listener is left empty, and the back button above is hidden.
        ToolBarUtil.initToolBar(toolbarText, "交易", new View.OnClickListener(){

            @Override
            public void onClick(View v) {

            }
        });
        // onPageSelected writes page titles into this view, so it must be set before the listener
        // is attached.
        tvTitle = (TextView) toolbarText.findViewById(R.id.toolbar_title);
        // Order matters: colseBuyPupWindow and colseSellerPupWindow cast the list's entries 0 and
        // 1 to these types.
        buyFragment = BuyFragment.newINstance();
        fragments.add(buyFragment);
        buyFragment.setActivity(k_detical);
        sellerFragment = SellerFragment.newINstance();
        fragments.add(sellerFragment);
        sellerFragment.setActivity(k_detical);
        withdrawalFragment = WithdrawalFragment.newINstance();
        fragments.add(withdrawalFragment);
        positionsFragment = PositionsFragment.newINstance();
        fragments.add(positionsFragment);
        positionsFragment.setActivity(k_detical);
        // With four pages, a limit of 3 keeps every page alive, so the popup closers and setEtData
        // reach live fragments.
        vpMyTransaction.setOffscreenPageLimit(3);
        vpMyTransaction.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {


            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                // Four titles, matching the four fragments added above.
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        vpMyTransaction.setOnPageChangeListener(this);
        // The tabs take their labels from getPageTitle.
        tabMyTransaction.setupWithViewPager(vpMyTransaction);
        // Mirrors setNameAndId for values stored before the pager existed.
        if(type == 0){
            vpMyTransaction.setCurrentItem(0);
            buyFragment.setEtData(stockName, stocksubjectid,code, price);
        }else if(type == 1) {
            vpMyTransaction.setCurrentItem(1);
            sellerFragment.setEtData(stockName,stocksubjectid,code,price,kemai);

        }else if(type == 2) {
            vpMyTransaction.setCurrentItem(2);

        }else{
            vpMyTransaction.setCurrentItem(item);
        }

    }

    public void setActivity(HomeFragment.K_detical k_detical) {
        this.k_detical = k_detical;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        tvTitle.setText(titles[position]);
        // Page 0 closes the sell popup, page 1 closes the buy popup, and pages 2 and 3 close both.
        switch (position){
            case 0:
                colseSellerPupWindow();
                break;
            case 1:
                colseBuyPupWindow();
                break;
            default:
                colseBuyPupWindow();
                colseSellerPupWindow();
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void colseBuyPupWindow(){
        // Works only after init has filled the list; get(0) on an empty list throws rather than
        // returning null.
        if(fragments.get(0) != null) {
            BuyFragment bf = (BuyFragment) fragments.get(0);
            bf.colsePupWindow();
        }
    }

    public void colseSellerPupWindow(){
        if(fragments.get(1) != null){
            SellerFragment sf = (SellerFragment) fragments.get(1);
            sf.colsePupWindow();
        }
    }

}
