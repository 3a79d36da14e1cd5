/*
 * Drives a shop home screen: a header with an auto-scrolling banner carousel, two promo images, a
 * rolling notice line and shortcut buttons, shown above a paged goods list in a RecyclerView.
 * loadData sends three encrypted JSON requests: banners, notices and promo images. Their decrypted
 * replies are handled by URL. The banner reply, or its failure, resets paging and starts the goods
 * request, so the list is fetched only after the carousel call answers. page and nextPage hold the
 * paging state: onCallback advances it and onFailure steps it back. Search text, the picked area
 * and the location feed the search screen intents, and the shortcuts reach the host through
 * OnPageChangeListener.
 */
package cn.com.eldaria.oilcard.fragment;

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
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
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
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.activity.H5Activity;
import cn.com.eldaria.oilcard.activity.MessageActivity;
import cn.com.eldaria.oilcard.activity.RecommendActivity;
import cn.com.eldaria.oilcard.activity.StoreSearchActivity;
import cn.com.eldaria.oilcard.adapter.RemmandGoodsRVAdapter;
import cn.com.eldaria.oilcard.base.AbsRecyclerViewAdapter;
import cn.com.eldaria.oilcard.base.BaseFragment;
import cn.com.eldaria.oilcard.base.OnAdapterCallbackListener;
import cn.com.eldaria.oilcard.custom.ADTextView;
import cn.com.eldaria.oilcard.custom.AutoScrollViewPager;
import cn.com.eldaria.oilcard.custom.GridDividerItemDecoration;
import cn.com.eldaria.oilcard.custom.LoadingDialog;
import cn.com.eldaria.oilcard.custom.NavView;
import cn.com.eldaria.oilcard.model.GetNews;
import cn.com.eldaria.oilcard.model.GetRotate;
import cn.com.eldaria.oilcard.model.GetStockSubjectPageList;
import cn.com.eldaria.oilcard.model.GoodsEntity;
import cn.com.eldaria.oilcard.model.NewsEntity;
import cn.com.eldaria.oilcard.model.RotateImageListEntity;
import cn.com.eldaria.oilcard.model.StoreGVEntity;
import cn.com.eldaria.oilcard.util.DesUtil;
import cn.com.eldaria.oilcard.util.LogeUtil;
import cn.com.eldaria.oilcard.util.OkHttpUtil;
import cn.com.eldaria.oilcard.util.PhoneUtil;
import cn.com.eldaria.oilcard.util.PreferencesUtil;
import cn.com.eldaria.oilcard.util.ToastUtil;
import cn.com.eldaria.oilcard.zy.ShopInfoActivity2;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class StoreFragment extends BaseFragment
        implements
    SwipeRefreshLayout.OnRefreshListener, OkHttpUtil.OnDataListener, AbsRecyclerViewAdapter.OnItemClickListener, OnAdapterCallbackListener,
    AdapterView.OnItemClickListener, ViewPager.OnPageChangeListener, View.OnTouchListener, View.OnClickListener , TextView.OnEditorActionListener{

    /**
     * Current goods page. It stays 0 until the first banner reply or failure sets it to 1, and it
     * is also sent as the news page index.
     */
    private int page;
    private final int pageSize = 10;
    private int salePage = 1, salenextPage = 1;
    private int lastX;
    private int lastY;

    /**
     * Page the adapter may ask for next. onCallback loads more only while nextPage equals page +
     * 1, so at most one request per page is pending.
     */
    private int nextPage;
    private View llHead;

    private String userId;

    /**
     * One Gson instance serves every request body and every reply in the fragment.
     */
    private Gson gson = new GsonBuilder().create();

    private RelativeLayout rlAuto;
    private AutoScrollViewPager vpAuto;
    private HomeAutoAdapter vpAdapterAuto;
    private NavView navView;
    /**
     * Last banner reply, kept so a banner tap can look up its entry by the index tag.
     */
    private RotateImageListEntity image;
    /**
     * Banner entries shared with the pager callbacks, which use its size to map wrapped positions
     * back to real ones.
     */
    private List<RotateImageListEntity.DataEntity> imageList;

    @BindView(R.id.srl_store)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rv_store)
    public RecyclerView recyclerView;

    @BindView(R.id.toolbar_searchBox)
    public EditText etSearchGoods;
    @BindView(R.id.toolbar_homeInQR)
    public ImageButton toolbar_homeInQR;

    public LinearLayout llAllStore;
    /**
     * Area id attached to search intents. It starts as "0" and is replaced by the picker result in
     * onActivityResult.
     */
    private String areaCode = "0";

    /**
     * Goods rows plus at most one trailing marker row. Type 0 is a real item, type 1 the load-more
     * placeholder and type 2 the end-of-list line.
     */
    private List<GoodsEntity.DataEntity.RowsEntity> dataList;
    private RemmandGoodsRVAdapter recyclerViewAdapter;
    @BindView(R.id.tv_fstormore)
    public TextView tvFStorMore;

    private String cityName;
    private double longitude;
    private double latitude;

    SimpleDraweeView sdv_home1, sdv_home2;
    private TextView tvHome1,tvHome2,tvHome3,tvHome4;

    private long startTime = 0;
    private long endTime = 0;

    private LoadingDialog loadingDialog;

    private int screenWidth;
    private int screenHeight;
    private int ivHeight;
    private int mDistance;

    GridDividerItemDecoration gridDividerItemDecoration;
    private boolean isclick;
    private int toolbarrHeight;

    private StoreGVEntity type;

    /**
     * Host callback for the three tab shortcuts. It must be set through setOnPageChangeListener
     * before those buttons are tapped.
     */
    private OnPageChangeListener pageListener;

    /**
     * Lets the host switch to a tab and grid cell. The shortcuts pass tab 1 with the row/column
     * pairs (0,0), (0,1) and (1,0).
     */
    public interface OnPageChangeListener{
        void onPageChange(int tabIndex, int row, int column);
    }

    @BindView(R.id.toolbar_home)
    Toolbar toolbarHome;

    public StoreFragment() {

    }


    @Override
    protected int getViewResId() {
        return R.layout.fragment_store;
    }

    /**
     * Shows the loading dialog first, so it covers the wait until the first goods page or a
     * failure dismisses it. The header is inflated before findWidget, initViewPager and
     * initRecycler because all three use its children. getLocation writes the city into the bound
     * toolbar text. setSystemBarAlpha(0) starts the toolbar fully transparent over the banner.
     */
    @Override
    protected void init(View v) {

        loadingDialog = LoadingDialog.newInstance("加载中...");
        loadingDialog.show(getActivity().getFragmentManager());

        userId = PreferencesUtil.getUserId(getActivity());
        getLocation();
        llHead = LayoutInflater.from(getActivity()).inflate(R.layout.item_head_store, null, false);

        findWidget(llHead);
        initViewPager();
        initRecycler(llHead);

        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        etSearchGoods.setOnEditorActionListener(this);

        etSearchGoods.setBackgroundResource(R.drawable.shape_solid_aplha_white20);

        setSystemBarAlpha(0);
        toolbarrHeight = PhoneUtil.getWidgetHeight(rlAuto);
    }

    ADTextView tv_s;

    TextView tvMsg;

    /**
     * Looks views up inside the inflated header, not the fragment root, because the header is
     * added to the adapter rather than to the fragment layout. The four shortcut texts route to
     * onClick. Any tap on the notice line opens the message screen at page 1, whatever URL it
     * carries.
     */
    private void findWidget(View llHead) {
        rlAuto = (RelativeLayout) llHead.findViewById(R.id.rl_Auto);
        vpAuto = (AutoScrollViewPager) llHead.findViewById(R.id.vp_storeAuto);
        navView = (NavView) llHead.findViewById(R.id.nv_storeAuto);
        llAllStore = (LinearLayout) llHead.findViewById(R.id.ll_allStore);

        sdv_home1 = (SimpleDraweeView) llHead.findViewById(R.id.sdv_home1);
        sdv_home2 = (SimpleDraweeView) llHead.findViewById(R.id.sdv_home2);

        tvHome1 = (TextView) llHead.findViewById(R.id.tv_home1);
        tvHome2 = (TextView) llHead.findViewById(R.id.tv_home2);
        tvHome3 = (TextView) llHead.findViewById(R.id.tv_home3);
        tvHome4 = (TextView) llHead.findViewById(R.id.tv_home4);

        tvHome1.setOnClickListener(this);
        tvHome2.setOnClickListener(this);
        tvHome3.setOnClickListener(this);
        tvHome4.setOnClickListener(this);

        tv_s = (ADTextView) llHead.findViewById(R.id.tv_s);

        tvMsg = (TextView) llHead.findViewById(R.id.tv_msg);
        tv_s.setColor(ContextCompat.getColor(getContext(), R.color.colorBlack));

        tv_s.setOnItemClickListener(new ADTextView.OnItemClickListener() {
            @Override
            public void onClick(String mUrl) {
                startActivity(new Intent(getActivity(), MessageActivity.class).putExtra("page", 1));
            }
        });
    }

    /**
     * Sizes the pager to half the screen width, so a 1080 px wide screen gets a 540 px tall
     * banner, matching the 2:1 aspect ratio set in initSDV. Pages change every 4000 ms. The
     * fragment listens to page changes to drive the indicator and wrap-around, and to touches to
     * pause pull-to-refresh.
     */
    private void initViewPager() {
        vpAuto.setLayoutParams(new RelativeLayout.LayoutParams(-1, PhoneUtil.getPhoneWidth(getActivity()) / 2));
        vpAdapterAuto = new HomeAutoAdapter();
        vpAuto.setAdapter(vpAdapterAuto);
        vpAuto.setSlideBorderMode(1);
        vpAuto.setInterval(4 * 1000);
        vpAuto.setAutoScrollDurationFactor(4);
        vpAuto.addOnPageChangeListener(this);
        vpAuto.setOnTouchListener(this);
    }

    private void initRecycler(View llHead) {

        recyclerView.setBackgroundResource(R.color.colorWhite);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewAdapter = new RemmandGoodsRVAdapter(getActivity(), this);
        recyclerViewAdapter.setOnItemClickListener(this);
        // The inflated header becomes the adapter's header row, so the carousel scrolls together
        // with the goods list.
        recyclerViewAdapter.addHeaderView(llHead);
        recyclerView.setAdapter(recyclerViewAdapter);

    }

    /**
     * Starts the banner, notice and promo image requests side by side. Goods paging starts from
     * the banner reply, not here. This also runs on pull-to-refresh and after a new area is
     * picked.
     */
    @Override
    protected void loadData() {//加载数据

        String jsonRotate = gson.toJson(new GetRotate("0"));
        OkHttpUtil.postJson(getActivity(), swipeRefreshLayout,
                "http://api.example/Index.asmx/GetRotateImageList", DesUtil.encrypt(jsonRotate), this);

        // Sends the current page value, which is 0 on the first load because page is set only
        // after the banner reply.
        String userIds = gson.toJson(new GetNews("" + page, "10", "2"));
        OkHttpUtil.postJson("http://api.example/Index.asmx/GetPageNews", DesUtil.encrypt(userIds), this);

        getSDVImg();
    }

    private Object SDVImg;

    /**
     * Requests the second banner group (argument "1") with its own listener, so these replies
     * never reach the fragment's onResponse. The first entry fills sdv_home1 and the second fills
     * sdv_home2, each sized to a third of the screen width. Further entries are ignored, and a
     * failure leaves both images unchanged.
     */
    private void getSDVImg() {
        String jsonRotate = gson.toJson(new GetRotate("1"));
        OkHttpUtil.postJson(getActivity(), swipeRefreshLayout,
                "http://api.example/Index.asmx/GetRotateImageList", DesUtil.encrypt(jsonRotate), new OkHttpUtil.OnDataListener() {
                    @Override
                    public void onResponse(String url, String json) {
                        if (!TextUtils.isEmpty(json)) {
                            String decrypt = DesUtil.decrypt(json);
                            if ("http://api.example/Index.asmx/GetRotateImageList".equals(url)) {
                                LogeUtil.e("轮播图片: " + decrypt);
                                RotateImageListEntity image = gson.fromJson(decrypt, RotateImageListEntity.class);
                                if (image.getCode() == 200) {
                                    if (image.getData().size() > 0) {
                                        sdv_home1.setImageURI(Uri.parse("http://api.example" + image.getData().get(0).getImageFilePath()));
                                        sdv_home1.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, PhoneUtil.getPhoneWidth(getActivity()) / 3));
                                    }
                                    if (image.getData().size() > 1) {
                                        sdv_home2.setImageURI(Uri.parse("http://api.example" + image.getData().get(1).getImageFilePath()));
                                        sdv_home2.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, PhoneUtil.getPhoneWidth(getActivity()) / 3));
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(String url, String error) {

                    }
                });
    }

    /**
     * Builds the goods query from the user id, page size and page number, all sent as strings,
     * then posts it encrypted. The reply lands in the goods branch of onResponse.
     */
    private void getData(int page, int pageSize, String type) {

        String json = gson.toJson(new GetStockSubjectPageList(userId, "1", "" + pageSize, "" + page));
        LogeUtil.e("json--------" + json);
        OkHttpUtil.postJson("http://api.example/Index.asmx/GetStockSubjectPageList", DesUtil.encrypt(json), this);
    }

    /**
     * Decrypts the reply, then dispatches on the request URL. An empty body is dropped silently,
     * which for the banner call also means the goods list is not requested.
     */
    @Override
    public void onResponse(String url, String json) {//获取数据
        if (!TextUtils.isEmpty(json)) {
            String decrypt = DesUtil.decrypt(json);
            if ("http://api.example/Index.asmx/GetPageNews".equals(url)) {
                LogeUtil.e("获取资讯: " + decrypt);
                NewsEntity news = gson.fromJson(decrypt, NewsEntity.class);
                if (news.getCode() == 200) {
                    tv_s.setTexts(news.getData().getRows());
                } else {
                    // A non-200 notice reply hides the rolling line and shows a fixed text in its
                    // place.
                    tv_s.setVisibility(View.GONE);
                    tvMsg.setVisibility(View.VISIBLE);
                    tvMsg.setText("[暂无公告]");
                }

            } else if ("http://api.example/Index.asmx/GetRotateImageList".equals(url)) {
                LogeUtil.e("轮播图片: " + decrypt);
                image = gson.fromJson(decrypt, RotateImageListEntity.class);
                if (image.getCode() == 200) {
                    imageList = image.getData();
                    vpAdapterAuto.setData(imageList);


                    // With two or more images, the pager list is wrapped by a copy of the last
                    // image in front and a copy of the first at the end, so position 1 is the real
                    // first image. A single image gets no wrap and no auto scroll.
                    if (imageList.size() > 1) {
                        vpAuto.setCurrentItem(1);
                        vpAuto.startAutoScroll();
                    }

                }

                // Paging restarts on every banner reply, whatever its code, so a refresh also
                // reloads the goods list from page 1.
                page = 1;
                nextPage = 1;
                getData(page, 10, "0");

            }
            else if ("http://api.example/Index.asmx/GetStockSubjectPageList".equals(url)) {
                LogeUtil.e("爆款" + decrypt);
                GoodsEntity goodsEntity = gson.fromJson(decrypt, GoodsEntity.class);
                // Page 1 replaces the list and ends the loading dialog and refresh spinner. Later
                // pages append.
                if (page == 1) {
                    dismissLoading();
                    if (dataList == null) {
                        dataList = new ArrayList<>();
                    } else {
                        dataList.clear();
                    }
                }
                // Drops the placeholder left by the previous page before new rows are appended, so
                // no more than one placeholder exists and it sits last.
                removeLoadingItem(0);

                if (goodsEntity.getCode() == 200) {
                    dataList.addAll(goodsEntity.getData().getRows());
                    // A full page, for example 10 rows, suggests more exist: a placeholder row is
                    // added and nextPage moves to page + 1, letting onCallback fetch on. A short
                    // or empty page, say 4 rows, leaves nextPage unchanged, which stops further
                    // loads, and adds the end line.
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
     * Null checks cover both the dialog and the refresh view. Called for page-1 goods replies and
     * for every failure.
     */
    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (swipeRefreshLayout != null) {
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * A failed banner call still starts goods paging, so the list loads without the carousel. A
     * failed goods call past page 1 steps page back, making nextPage equal page + 1 again. The
     * next onCallback then retries the same page, and the placeholder row stays in the list
     * meanwhile.
     */
    @Override
    public void onFailure(String url, String error) {
        dismissLoading();
        if ("http://api.example/Index.asmx/GetRotateImageList".equals(url)) {
            page = 1;
            nextPage = 1;
            getData(page, 10, "0");
        } else if ("http://api.example/Index.asmx/GetStockSubjectPageList".equals(url) && page > 1) {
            page--;
        }
    }


    /**
     * Removes only a trailing type-1 row. An empty list, or any other last row, is left unchanged.
     */
    private void removeLoadingItem(int type) {
        if (dataList.size() > 0 && dataList.get(dataList.size() - 1).getType() == 1) {
            dataList.remove(dataList.size() - 1);
        }
    }

    /**
     * Adds the end-of-list row only past page 1, so a short first page shows no end line.
     */
    private void addBaseLine(int type) {
        if (page != 1) {
            dataList.add(new GoodsEntity.DataEntity.RowsEntity(2));
        }
    }

    /**
     * Called by the adapter when more items are wanted; synchronized keeps the check and increment
     * together. Example: page 1 returned 10 rows, so nextPage is 2, and this call sets page to 2
     * and requests it. If that page brings 4 rows, nextPage stays 2 while page is 2, so later
     * calls do nothing until a refresh resets both.
     */
    @Override
    public synchronized void onCallback() {//加载更多
        if (nextPage == page + 1) {
            page++;
            getData(page, pageSize, "0");
        }
    }

    /**
     * The stored id "default" marks a user who is not logged in. Any other value counts as logged
     * in.
     */
    private boolean isLogin() {
        if ("default".equals(userId)) {
            return false;
        }
        return true;
    }

    /**
     * Acts only on the IME search action with a non-blank trimmed key. It opens the search screen
     * with the key and the current areaCode and consumes the event. Otherwise it returns false so
     * the editor keeps its default handling.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        String key = etSearchGoods.getText().toString().trim();
        if (actionId == EditorInfo.IME_ACTION_SEARCH && (!(key == null || "".equals(key)))) {
            PhoneUtil.hideKeyboard(v);
            Intent intent = new Intent(getActivity(), StoreSearchActivity.class);
            intent.putExtra("searchKey", key);
            intent.putExtra("areaCode", areaCode);
            startActivity(intent);

            return true;
        }
        return false;
    }

    /**
     * Shared click handler for the shortcut texts and the banner image views.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_home1:
                pageListener.onPageChange(1, 0, 0);
                break;
            case R.id.tv_home2:
                pageListener.onPageChange(1, 0, 1);
                break;
            case R.id.tv_home3:
                pageListener.onPageChange(1, 1, 0);
                break;
            case R.id.tv_home4:
                startActivity(new Intent(getActivity(), RecommendActivity.class));
                break;

            case R.id.sdv_homeAd:
                // The tag is the real list index set by initSDV. Wrap copies carry real indices
                // too, so a tap on either copy resolves to the same entry. Only entries whose
                // external-link flag is 1 open H5Activity with their value as the URL.
                int tag = (int) v.getTag();
                int isExternalLink = image.getData().get(tag).getIsExternalLink();
                if (isExternalLink == 1) {
                    Intent intentExpress = new Intent(getActivity(), H5Activity.class);
                    intentExpress.putExtra("title", "详情");
                    intentExpress.putExtra("url", image.getData().get(tag).getObjectValue());

                    startActivity(intentExpress);
                }
                break;
        }
    }

    /**
     * Opens the search screen for a category entry, passing its id, label, area and product type,
     * and asks it to show a title bar.
     */
    private void goTo(String typeId, String itemName, int type) {
        Intent intent = new Intent(getActivity(), StoreSearchActivity.class);
        intent.putExtra("entryType", typeId);
        intent.putExtra("itemName", itemName);
        intent.putExtra("areaCode", areaCode);
        intent.putExtra("ProductType", type);
        intent.putExtra("isShowTitle", true);
        startActivity(intent);
    }

    /**
     * Reloads goods from page 1 behind a fresh loading dialog, after scrolling the list to adapter
     * position 1.
     */
    private void getStore() {
        loadingDialog = LoadingDialog.newInstance("加载中...");
        loadingDialog.show(getActivity().getFragmentManager());
        recyclerView.smoothScrollToPosition(1);
        page = 1;
        nextPage = 1;
        getData(page, pageSize, "0");


    }

    /**
     * While a finger drags the banner, pull-to-refresh is disabled so a sideways swipe is not
     * taken as a refresh. It is re-enabled on release or cancel. Returning false leaves the pager
     * to handle the touch itself.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                break;
            case MotionEvent.ACTION_MOVE:
                swipeRefreshLayout.setEnabled(false);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                swipeRefreshLayout.setEnabled(true);
                break;
        }
        return false;
    }

    @OnClick({R.id.toolbar_homeInQR, R.id.rl_Search})
    public void inbox(View v) {
        switch (v.getId()) {
            case R.id.toolbar_homeInQR:
                break;
            case R.id.rl_Search:
                break;

        }

    }

    /**
     * Accepts either the IME search action or an Enter key event. The null check is needed because
     * editor actions can arrive without a KeyEvent.
     */
    @OnEditorAction(R.id.toolbar_searchBox)
    public boolean onEditAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            startSearch();
            return true;
        }
        return false;
    }


    /**
     * Replaces double quotes and backslashes with spaces, trims, writes the result back and calls
     * itself once more. The second pass finds neither character and launches the search. Example:
     * a"b\c becomes "a b c". An empty key skips the clean-up and is sent as it is.
     */
    private void startSearch() {
        String key = etSearchGoods.getText().toString();

        if (!TextUtils.isEmpty(key) && (key.contains("\"") || key.contains("\\"))) {
            key = key.replace("\"", " ").replace("\\", " ").trim();
            etSearchGoods.setText(key);
            startSearch();
        } else {
            PhoneUtil.hideKeyboard(etSearchGoods);
            etSearchGoods.clearFocus();
            Intent intent = new Intent(getActivity(), StoreSearchActivity.class);
            intent.putExtra("searchKey", key);
            startActivity(intent);
        }

    }

    /**
     * Reacts only to request code 4099 and only checks its first result. A denial shows a warning
     * toast; a grant does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (4099 == requestCode) {
            // results are empty when the request was interrupted
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtil.initToast(getActivity(), "相机权限被拒绝，可能发生意想不到的意外");
            }
        }
    }

    /**
     * Only real goods rows (type 0) open the detail screen with their stock subject id. Taps on
     * the placeholder and end rows are ignored.
     */
    @Override
    public void onItemClick(View v, int position) {
        if (dataList.get(position).getType() == 0) {
            ShopInfoActivity2.intentMe(getActivity(), dataList.get(position).getStocksubjectid());
        }

    }


    /**
     * A row whose second tag equals the fixed label opens an external page in a viewer app through
     * ACTION_VIEW.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        String typeId = (String) view.getTag(R.id.tag_relation);
        if ("海豚宝宝".equals((String) view.getTag(R.id.tag_relation2))) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://partner.example")));
        } else if (!TextUtils.isEmpty(typeId)) {

        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Maps pager positions back to real indices for the dot indicator. With 3 images the pages are
     * [c, a, b, c, a]. Position 0 shows index 2, position 4 (size + 1) shows index 0, and
     * positions 1 to 3 show position - 1.
     */
    @Override
    public void onPageSelected(int position) {
        if (navView != null) {
            if (position == 0) {
                navView.setCurrentItem(imageList.size() - 1);
            } else if (position == imageList.size() + 1) {
                navView.setCurrentItem(0);
            } else {
                navView.setCurrentItem(position - 1);
            }
        }

    }

    /**
     * When a swipe settles on a wrap copy, the pager jumps without animation to the matching real
     * page. With 3 images, position 4 goes to 1 and position 0 goes to 3. Doing this only at idle
     * keeps the jump unseen and makes the carousel endless.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        if (vpAuto != null) {

            if (state == ViewPager.SCROLL_STATE_IDLE) {
                if (vpAuto.getCurrentItem() == imageList.size() + 1) {
                    vpAuto.setCurrentItem(1, false);
                } else if (vpAuto.getCurrentItem() == 0) {
                    vpAuto.setCurrentItem(imageList.size(), false);
                }
            }

        }
    }

    /**
     * Pager adapter over prebuilt image views. Each position owns one view instance, added to the
     * container on instantiate and removed on destroy, so the page object is the view itself.
     */
    class HomeAutoAdapter extends PagerAdapter {

        private List<SimpleDraweeView> imgData;

        /**
         * Rebuilds the view list from the banner entries and sets the indicator to the real count.
         * While navView is null the list is only cleared, and no views are built or shown.
         */
        public void setData(List<RotateImageListEntity.DataEntity> imgData) {
            if (this.imgData == null) {
                this.imgData = new ArrayList<>();
            } else {
                this.imgData.clear();
            }
            if (navView != null) {
                navView.setCount(imgData.size());
                if (imgData.size() > 1) {
                    this.imgData.add(initSDV(imgData.size() - 1, imgData.get(imgData.size() - 1).getImageFilePath()));
                }
                for (int i = 0; i < imgData.size(); i++) {
                    this.imgData.add(initSDV(i, imgData.get(i).getImageFilePath()));
                }
                if (imgData.size() > 1) {
                    this.imgData.add(initSDV(0, imgData.get(0).getImageFilePath()));
                }
                notifyDataSetChanged();
            }
        }

        /**
         * Inflates one banner view at a 2:1 aspect ratio and loads the image path against the API
         * host. It also tags the view with the real list index that onClick reads.
         */
        public SimpleDraweeView initSDV(int index, String imgUrl) {
            SimpleDraweeView sdv = (SimpleDraweeView) LayoutInflater.from(getActivity()).inflate(R.layout.sdv_home, null, false);

            sdv.setAspectRatio(2F);
            sdv.setImageURI(Uri.parse("http://api.example" + imgUrl));
            sdv.setTag(index);
            sdv.setOnClickListener(StoreFragment.this);
            return sdv;
        }

        @Override
        public int getCount() {
            // Counts wrap copies too: 3 images give 5 pages, 1 image gives 1.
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

    /**
     * Pull-to-refresh reruns the full load. The spinner stops in dismissLoading on the first goods
     * page or on a failure.
     */
    @Override
    public void onRefresh() {
        loadData();
    }

    public void setSDVImg(Object o) {
        this.SDVImg = o;
    }


    /**
     * Reads the last network-provider fix only when fine or coarse location is granted. Without a
     * fix, the previous coordinates, 0.0 at first, are still geocoded. The resulting name or the
     * fallback text is shown in the toolbar.
     */
    private void getLocation() {

        LocationManager lm = (LocationManager) getActivity().getSystemService
                (Context.LOCATION_SERVICE);

        if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            Location location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (location != null) {
                longitude = location.getLongitude();
                latitude = location.getLatitude();
            }

            cityName = getCityName(longitude, latitude);

            tvFStorMore.setText(cityName);
        }

    }

    /**
     * Asks the platform geocoder for at most one address at the given latitude and longitude. The
     * loop keeps the locality of the last address, which may be null. An I/O error or an empty
     * result gives the fixed fallback text.
     */
    public String getCityName(double longitude, double latitude) {
        String mcityName = null;
        Geocoder geocoder = new Geocoder(getActivity());
        List<Address> addList = null;
        try {
            addList = geocoder.getFromLocation(latitude, longitude, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (addList != null && addList.size() > 0) {
            for (int i = 0; i < addList.size(); i++) {
                Address add = addList.get(i);
                mcityName = add.getLocality();
            }
        } else mcityName = "无法定位";
        return mcityName;

    }



    /**
     * Any result that carries data, whatever the request or result code, is treated as an area
     * pick. The name and id replace cityName and areaCode, the toolbar shows the name, and all
     * data reloads.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            cityName = data.getStringExtra("areaName");
            areaCode = data.getStringExtra("areaId");
            tvFStorMore.setText(cityName);
            loadData();

        }

    }


    /**
     * Alpha 255 or above switches to the solid accent background. Lower values tint the toolbar
     * with a fixed colour at that alpha, so 0 is fully transparent.
     */
    private void setSystemBarAlpha(int alpha) {
        if (alpha >= 255) {
            toolbarHome.setBackgroundResource(R.color.colorAccent);
        } else {
            toolbarHome.setBackgroundColor(Color.argb(alpha, 0, 162, 154));
        }
    }

    /**
     * Registers the host that receives the shortcut tab switches, replacing any earlier listener.
     */
    public void setOnPageChangeListener(OnPageChangeListener listener){
        this.pageListener = listener;
    }

}
