/*
 * Shows the mall home page: a RecyclerView in a two-column grid whose header holds an
 * auto-scrolling banner with a page indicator, followed by goods loaded ten per page. loadData
 * asks for banner images, and the banner reply, or its failure, resets paging and requests goods
 * page 1. Later pages are requested when the adapter calls onCallback. page and nextPage together
 * gate paging, while a trailing row of type 1 or 2 in dataList marks a pending load or the end of
 * the list. The toolbar search box opens StoreSearchActivity, and the city label is filled from
 * the last known network location.
 */
package cn.com.eldaria.oilcard.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.activity.GoodsInfoActivity;
import cn.com.eldaria.oilcard.activity.ShoppingCartActivity;
import cn.com.eldaria.oilcard.activity.StoreSearchActivity;
import cn.com.eldaria.oilcard.adapter.RemmandGoodsRVAdapter;
import cn.com.eldaria.oilcard.base.AbsRecyclerViewAdapter;
import cn.com.eldaria.oilcard.base.BaseFragment;
import cn.com.eldaria.oilcard.base.OnAdapterCallbackListener;
import cn.com.eldaria.oilcard.custom.AutoScrollViewPager;
import cn.com.eldaria.oilcard.custom.CustomPopupWindow;
import cn.com.eldaria.oilcard.custom.GridDividerItemDecoration;
import cn.com.eldaria.oilcard.custom.LoadingDialog;
import cn.com.eldaria.oilcard.custom.NavView;
import cn.com.eldaria.oilcard.model.GetRotate;
import cn.com.eldaria.oilcard.model.GoodsEntity;
import cn.com.eldaria.oilcard.model.RemmandGoods;
import cn.com.eldaria.oilcard.model.RotateImageListEntity;
import cn.com.eldaria.oilcard.util.DesUtil;
import cn.com.eldaria.oilcard.util.LogeUtil;
import cn.com.eldaria.oilcard.util.OkHttpUtil;
import cn.com.eldaria.oilcard.util.PhoneUtil;
import cn.com.eldaria.oilcard.util.PreferencesUtil;
import cn.com.eldaria.oilcard.util.ToastUtil;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：首页商城fragment
 */

public class ShopMallFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        OkHttpUtil.OnDataListener, AbsRecyclerViewAdapter.OnItemClickListener,
        OnAdapterCallbackListener, ViewPager.OnPageChangeListener, View.OnTouchListener, TextView.OnEditorActionListener {

    @BindView(R.id.rv_store)
    public RecyclerView recyclerView;

    @BindView(R.id.srl_store)
    public SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.tv_fstormore)
    public TextView tvFStorMore;

    @BindView(R.id.toolbar_home)
    Toolbar toolbarHome;

    @BindView(R.id.rl_city)
    RelativeLayout rl_city;

    @BindView(R.id.toolbar_searchBox)
    public EditText etSearchGoods;

    @BindView(R.id.toolbar_homeInbox)
    public ImageView ibInbox;
    /**
     * Found in the header view by findWidget rather than bound, since the header is inflated on
     * its own and is not in the fragment layout.
     */
    public LinearLayout llAllStore;


    private int salePage = 1;
    private int salenextPage = 1;
    /**
     * Must agree with the 10 that onResponse uses to decide whether another page may follow.
     */
    private final int pageSize = 10;
    private Gson gson = new GsonBuilder().create();
    private View llHead;
    private String userId;
    private OnFragmentInterActiveListener listener;

    /**
     * Goods rows, plus at most one marker row at the end: type 1 is a loading row, type 2 is the
     * baseline shown after the last page.
     */
    private List<GoodsEntity.DataEntity.RowsEntity> dataList;
    private RelativeLayout rlAuto;

    private RemmandGoodsRVAdapter recyclerViewAdapter;


    private CustomPopupWindow customPopupWindow;
    private String cityName;
    private double longitude, latitude;
    private List<RotateImageListEntity.DataEntity> imageList;
    private HomeAutoAdapter vpAdapterAuto;

    private AutoScrollViewPager vpAuto;
    private NavView navView;

    /**
     * Shown by init and getStore; dismissLoading hides it on the first-page reply or on any
     * failure.
     */
    private LoadingDialog loadingDialog;
    /**
     * Number of the latest goods page requested; nextPage equals page + 1 only while a further
     * page may be requested.
     */
    private int page;
    GridDividerItemDecoration decoration;
    private int ivHeight;
    private int mDistance;


    @Override
    protected int getViewResId() {
        return R.layout.fragment_shop_mall;
    }

    /**
     * Replaced by the area id returned to onActivityResult.
     */
    private String areaCode = "0";

    /**
     * The header must be inflated and its widgets found before initViewPager and initRecycler,
     * because both use those views. Data is fetched separately through loadData.
     */
    @Override
    protected void init(View v) {

        loadingDialog = LoadingDialog.newInstance("加载中...");
        loadingDialog.show(getActivity().getFragmentManager());
        getLocation();
        rl_city.setVisibility(View.INVISIBLE);
        llHead = LayoutInflater.from(getActivity()).inflate(R.layout.item_head_store, null, false);
        findWidget(llHead);
        initViewPager();
        initRecycler(llHead);

        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        etSearchGoods.setOnEditorActionListener(this);
        etSearchGoods.setBackgroundResource(R.drawable.shape_solid_aplha_white20);
        toolbarrHeight = PhoneUtil.getWidgetHeight(rlAuto);
    }

    private int toolbarrHeight;

    private void findWidget(View llHead) {
        rlAuto = (RelativeLayout) llHead.findViewById(R.id.rl_Auto);
        vpAuto = (AutoScrollViewPager) llHead.findViewById(R.id.vp_storeAuto);
        navView = (NavView) llHead.findViewById(R.id.nv_storeAuto);
        llAllStore = (LinearLayout) llHead.findViewById(R.id.ll_allStore);

    }

    private void initViewPager() {
        // The banner is a third of the screen width tall; for example, a 1080 px wide screen gives
        // 360 px.
        vpAuto.setLayoutParams(new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, PhoneUtil.getPhoneWidth(getActivity()) / 3));
        vpAdapterAuto = new ShopMallFragment.HomeAutoAdapter();
        vpAuto.setAdapter(vpAdapterAuto);
        //设置ViewPager的滑动方式
        vpAuto.setSlideBorderMode(1);
        //设置ViewPager的自动滚动时间间隔
        vpAuto.setInterval(4000);

        vpAuto.setAutoScrollDurationFactor(4.0);
        // The fragment listens to the banner itself to move the indicator and wrap the pages, and
        // to block pull-to-refresh while the banner is dragged.
        vpAuto.addOnPageChangeListener(this);
        vpAuto.setOnTouchListener(this);

        decoration = new GridDividerItemDecoration(getActivity(), GridDividerItemDecoration.ATTRS_W);


    }

    private void initRecycler(View head) {
        recyclerView.setBackgroundResource(R.color.colorWhite);
        // A two-column grid; the header view is added through the adapter, not the layout.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerViewAdapter = new RemmandGoodsRVAdapter(getActivity(), this);
        recyclerViewAdapter.setOnItemClickListener(this);
        recyclerViewAdapter.addHeaderView(head);
        recyclerView.setAdapter(recyclerViewAdapter);
    }

    /**
     * The cast holds because GridLayoutManager extends LinearLayoutManager. The estimate assumes
     * every item is as tall as the first visible one; for example, position 3, height 200 and top
     * -50 give 650.
     */
    public int getScollYDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView
                .getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }


    @Override
    protected void loadData() {
        // The banner body is GetRotate("0") as JSON, encrypted. The product-type request that
        // follows sends "0" as is, and onResponse has no branch for its URL.
        String content = gson.toJson(new GetRotate("0"));
        OkHttpUtil.postJson(getActivity(), swipeRefreshLayout, "http://shop.example/Index.asmx/GetRotateImageList", DesUtil.encrypt(content), this);
        OkHttpUtil.postJson("http://shop.example/Index.asmx/GetProductTypeList", "0", this);

    }


    //全部
    private void getData(int page, int pageSize) {
        // Page and size go out as strings, along with two fields fixed to "default".
        String json = gson.toJson(new RemmandGoods("" + page, "" + pageSize,
                "default", "default"));
        LogeUtil.e("全部" + json);
        OkHttpUtil.postJson("http://shop.example/Index.asmx/GetDistributionList", DesUtil.encrypt(json), this);
    }

    @Override
    public void onResponse(String url, String json) {
        // An empty body is ignored: paging is not changed and the loading dialog stays up.
        if (!TextUtils.isEmpty(json)) {
            String decrypt = DesUtil.decrypt(json);

            final String url0 = "http://shop.example/Index.asmx/GetRotateImageList";
            //全部
            final String url10 = "http://shop.example/Index.asmx/GetDistributionList";
            if (url0.equals(url)) {
                LogeUtil.e("获取轮播图片: " + decrypt);
                RotateImageListEntity image = new Gson().fromJson(decrypt, RotateImageListEntity.class);
                // Images are replaced only on code 200. Auto-scroll starts only with more than one
                // image, because only then does the adapter add wraparound copies, which makes
                // item 1 the first real image.
                if (image.getCode() == 200) {
                    imageList = image.getData();
                    vpAdapterAuto.setData(imageList);
                    if (imageList.size() > 1) {
                        vpAuto.setCurrentItem(1);
                        vpAuto.startAutoScroll();
                    }
                }
                // Goods page 1 is requested even if the banner code was not 200. Setting nextPage
                // to 1 keeps onCallback from asking for more until page 1 has answered.
                page = 1;
                nextPage = 1;
                getData(page, pageSize);
            } else if (url10.equals(url)) {
                LogeUtil.e("全部商品" + decrypt);
                GoodsEntity goodsEntity = new Gson().fromJson(decrypt, GoodsEntity.class);
                // Only the first page empties the list, so a refresh replaces the rows while later
                // pages append.
                if (page == 1) {
                    dismissLoading();
                    if (dataList == null) {
                        dataList = new ArrayList<>();
                    } else {
                        dataList.clear();
                    }
                }
                // The old loading row is removed before new rows are added, so a marker can only
                // be at the end.
                removeLoadingItem(0);
                if (goodsEntity.getCode() == 200) {
                    dataList.addAll(goodsEntity.getData().getRows());
                    // A full page suggests more may follow. For example, 10 rows on page 1 add a
                    // loading row and set nextPage to 2, while 4 rows go to addBaseLine.
                    if (goodsEntity.getData().getRows().size() > 0 && goodsEntity.getData().getRows().size() % 10 == 0) {
                        dataList.add(new GoodsEntity.DataEntity.RowsEntity(1));
                        nextPage = page + 1;
                    } else {
                        addBaseLine(0);
                    }
                } else {
                    addBaseLine(0);
                }
                recyclerViewAdapter.setData(dataList);
            }


        }
    }

    /**
     * Hides both the dialog and the pull-to-refresh spinner, whichever of them is showing.
     */
    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }


    /**
     * A banner failure still loads goods page 1. A goods failure past page 1 steps page back, so
     * onCallback can retry: page 2 failing leaves page 1 and nextPage 2, and the next callback
     * asks for page 2 again.
     */
    @Override
    public void onFailure(String url, String error) {
        dismissLoading();
        if ("http://shop.example/Index.asmx/GetRotateImageList".equals(url)) {
            page = 1;
            nextPage = 1;
            getData(page, pageSize);
        } else if ("http://shop.example/Index.asmx/GetDistributionList".equals(url) && page > 1) {
            page--;
        }
    }

    /**
     * Removes the last row only when it is the loading marker; an empty list is left as it is.
     */
    private void removeLoadingItem(int type) {
        if (dataList.size() > 0) {
            if (dataList.get(dataList.size() - 1).getType() == 1) {
                dataList.remove(dataList.size() - 1);
            }
        }
    }

    /**
     * Adds the end marker only after page 1, so a short first page shows no baseline.
     */
    private void addBaseLine(int type) {
        if (page != 1) {
            dataList.add(new GoodsEntity.DataEntity.RowsEntity(2));

        }
    }


    private int nextPage;

    /**
     * After the increment, nextPage equals page, so repeated callbacks send nothing until the
     * reply sets nextPage again.
     */
    @Override
    public synchronized void onCallback() {
        if (nextPage == page + 1) {
            page++;
            getData(page, pageSize);
        }

    }

    /**
     * A stored user id of "default" is read as no signed-in user; the id is also kept in userId.
     */
    private boolean isLogin() {
        userId = PreferencesUtil.getUserId(getActivity());
        return !"default".equals(userId);
    }

    /**
     * Registered in init. It acts only on the search action with non-empty trimmed text and
     * returns true to consume it; otherwise it returns false.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        String key = etSearchGoods.getText().toString().trim();
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (key != null && !"".equals(key)) {
                //隐藏软件盘
                PhoneUtil.hideKeyboard(v);
                Intent intent = new Intent(getActivity(), StoreSearchActivity.class);
                intent.putExtra("searchKey", key);
                intent.putExtra("searchType", "");
                startActivity(intent);
                return true;
            }
        }
        return false;
    }


    /**
     * Shows the dialog, scrolls the list to position 1, and restarts paging at page 1.
     */
    private void getStore() {
        loadingDialog = LoadingDialog.newInstance("加载中...");
        loadingDialog.show(getActivity().getFragmentManager());
        recyclerView.smoothScrollToPosition(1);
        page = 1;
        nextPage = 1;
        getData(page, 10);
    }


    /**
     * Returns false so the banner still gets the event and can swipe.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:// 当手指松开时，让下拉刷新生效
                swipeRefreshLayout.setEnabled(true);
                break;

            case MotionEvent.ACTION_MOVE:
                swipeRefreshLayout.setEnabled(false);
                break;
            default:
                break;
        }
        return false;
    }


    @OnClick({R.id.toolbar_homeInbox})
    public void inbox(View v) {
        switch (v.getId()) {

            case R.id.toolbar_homeInbox:
                //跳转到购物车页
                startActivity(new Intent(getContext(), ShoppingCartActivity.class));
                break;
        }
    }

    /**
     * Also accepts the Enter key; event is null for plain IME actions, hence the check. Unlike
     * onEditorAction, it searches even with empty text.
     */
    @OnEditorAction({R.id.toolbar_searchBox})
    public boolean onEditAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            startSearch();
            return true;
        } else {
            return false;
        }
    }

    private void startSearch() {
        //去掉引号和反斜杠后重新搜索
        String key = etSearchGoods.getText().toString();
        if (!TextUtils.isEmpty(key)) {
            if (key.contains("\"") || key.contains("\\")) {
                key = key.replace("\"", " ").replace("\\", " ").trim();
                etSearchGoods.setText(key);
                startSearch();
                return;
            }
        }
        //隐藏软件盘
        PhoneUtil.hideKeyboard(etSearchGoods);
        etSearchGoods.clearFocus();
        Intent intent = new Intent(getActivity(), StoreSearchActivity.class);
        intent.putExtra("searchKey", key);
        intent.putExtra("searchType", "");
        startActivity(intent);
    }

    public interface OnFragmentInterActiveListener {
        void onFramentInterActive(int from, String key, String value);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Only request code 4099 is handled, and only the first grant result is checked before the
        // toast.
        if (requestCode == 4099) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtil.initToast(getActivity(), "相机权限被拒绝，可能发生意想不到的意外");
            }
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        Intent intent;
        intent = new Intent(getActivity(), GoodsInfoActivity.class);
        // position is used directly as the index into dataList.
        intent.putExtra("productId", dataList.get(position).getStocksubjectid());
        startActivity(intent);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Pager positions include the two wraparound copies. With three images the positions are 0 to
     * 4: position 0 shows indicator 2, position 4 shows 0, and position 2 shows 1.
     */
    @Override
    public void onPageSelected(int position) {
        if (navView != null) {
            if (position == 0) {//由于图片是以更换的形式改变位置
                navView.setCurrentItem(imageList.size() - 1);
            } else if (position == imageList.size() + 1) {
                navView.setCurrentItem(0);
            } else {
                navView.setCurrentItem(position - 1);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (vpAuto != null) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // Once scrolling stops on a copy, the pager jumps to its real page without
                // animation. With three images, position 4 goes to 1 and position 0 goes to 3, so
                // scrolling looks endless.
                if (vpAuto.getCurrentItem() == imageList.size() + 1) {
                    vpAuto.setCurrentItem(1, false);
                } else if (vpAuto.getCurrentItem() == 0) {
                    vpAuto.setCurrentItem(imageList.size(), false);
                }
            }
        }
    }

    @Override
    public void onRefresh() {

        // Reloading the banner also resets the goods to page 1 through onResponse or onFailure.
        loadData();
    }

    private void getLocation() {
        LocationManager lm;
        lm = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        // Without either location permission, the city label is left unchanged.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        Location location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

//更新当前经纬度
        if (location != null) {
            longitude = location.getLongitude();
            latitude = location.getLatitude();
        }
        cityName = getCityName(longitude, latitude);
        tvFStorMore.setText(cityName);

    }

    public String getCityName(double longitude, double latitude) {
        String mcityName = null;
        List<Address> addList = null;
        Geocoder ge = new Geocoder(getActivity());
        try {
            // Asks for at most one address. An IOException leaves addList null, which gives
            // "无法定位".
            addList = ge.getFromLocation(latitude, longitude, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (addList != null && addList.size() > 0) {
            for (int i = 0; i < addList.size(); i++) {
                Address ad = addList.get(i);
                mcityName = ad.getLocality();
            }
        } else {
            mcityName = "无法定位";
        }
        return mcityName;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result that carries data updates the city and area and reloads, whatever the codes
        // are.
        if (data != null){
            cityName = data.getStringExtra("areaName");
            areaCode = data.getStringExtra("areaId");
            tvFStorMore.setText(cityName);
            loadData();
        }
    }

    /**
     * Keeps the page views ready-made; instantiateItem adds the stored view, and destroyItem
     * removes it from the container.
     */
    class HomeAutoAdapter extends PagerAdapter {
        private List<SimpleDraweeView> imgData;

        /**
         * With more than one image, copies of the last and first images wrap the real ones; for
         * example, A, B, C become C, A, B, C, A. Nothing is built while navView is null.
         */
        public void setData(List<RotateImageListEntity.DataEntity> data) {
            if (imgData == null) {
                imgData = new ArrayList<>();
            } else {
                imgData.clear();
            }
            //设置navView管理对象
            if (navView != null) {
                navView.setCount(data.size());
                if (data.size() > 1) {
                    imgData.add(initSDV(data.size() - 1, data.get(data.size() - 1).getImageFilePath()));
                }
                for (int i = 0; i < data.size(); i++) {
                    imgData.add(initSDV(i, data.get(i).getImageFilePath()));
                }
                if (data.size() > 1) {
                    imgData.add(initSDV(0, data.get(0).getImageFilePath()));
                }
                notifyDataSetChanged();
            }

        }

        public SimpleDraweeView initSDV(int index, String path) {
            SimpleDraweeView sdv = (SimpleDraweeView) LayoutInflater.from(getActivity()).inflate(R.layout.sdv_home, null, false);
            // Width is twice the height. The tag keeps the real image index, so both copies share
            // the index of the image they copy.
            sdv.setAspectRatio(2f);
            sdv.setImageURI(Uri.parse("http://shop.example" + path));
            sdv.setTag(index);
            sdv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            return sdv;

        }

        @Override
        public int getCount() {
            // Zero until setData first runs.
            return imgData == null ? 0 : imgData.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(imgData.get(position));
            return imgData.get(position);
        }
    }

    public void setOnFragmentInterActiveListenr(OnFragmentInterActiveListener listener) {
        this.listener = listener;
    }


    private void setSystemBarAlpha(int alpha) {
        // At 255 or more the accent resource is used; below that the fixed RGB is drawn with the
        // given alpha, so 128 is about half transparent.
        if (alpha >= 255) {
            toolbarHome.setBackgroundResource(R.color.colorAccent);
        } else {
            toolbarHome.setBackgroundColor(Color.argb(alpha, 0, 162, 154));
        }
    }

    public interface ChangePosition {
        void change(int position);
    }

    private ChangePosition changePosition;

    public void setChange(ChangePosition changePosition) {
        this.changePosition = changePosition;
    }


}
