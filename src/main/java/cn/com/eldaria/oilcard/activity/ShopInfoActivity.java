/*
 * Shows one product's trading page: product details, five-level buy and sell quotes, a paged list
 * of trade records and switchable chart fragments, and lets the user place buy or sell orders.
 * loadData sends the user-info, quote and record requests, and every reply comes back through
 * onResponse, which decrypts it and dispatches on the exact URL string. Product details are
 * requested only from inside the user-info branch, so the two calls are chained. The fields data,
 * total, PageIndex, pageNext and type are shared state: click handlers, the text watcher and the
 * order dialog read them. The refresh, collect and order paths all end by calling loadData again.
 */
package cn.com.eldaria.oilcard.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.IdRes;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.adapter.PlatformBuyAdapter;
import cn.com.eldaria.oilcard.base.BaseActivity;
import cn.com.eldaria.oilcard.base.BaseDialog;
import cn.com.eldaria.oilcard.base.OnAdapterCallbackListener;
import cn.com.eldaria.oilcard.custom.ChoiceMapDialog;
import cn.com.eldaria.oilcard.custom.InputDialog;
import cn.com.eldaria.oilcard.custom.LoadingDialog;
import cn.com.eldaria.oilcard.fragment.KMHFragment;
import cn.com.eldaria.oilcard.fragment.KOthersFragment;
import cn.com.eldaria.oilcard.fragment.WeekFragment;
import cn.com.eldaria.oilcard.model.AddCollect;
import cn.com.eldaria.oilcard.model.GetBuyTop5SellTop5;
import cn.com.eldaria.oilcard.model.GetBuyTop5SellTop5Entity;
import cn.com.eldaria.oilcard.model.GetPageUser;
import cn.com.eldaria.oilcard.model.GetPlatformInfo;
import cn.com.eldaria.oilcard.model.GetPlatformInfoEntity;
import cn.com.eldaria.oilcard.model.InsertUserBuy;
import cn.com.eldaria.oilcard.model.InsertUserBuyEntity;
import cn.com.eldaria.oilcard.model.PlatformBuySellRecords;
import cn.com.eldaria.oilcard.model.PlatformBuySellRecordsEntity;
import cn.com.eldaria.oilcard.model.SingleWordEntity;
import cn.com.eldaria.oilcard.model.UserInfoEntity;
import cn.com.eldaria.oilcard.util.BitMapUtil;
import cn.com.eldaria.oilcard.util.DesUtil;
import cn.com.eldaria.oilcard.util.LogeUtil;
import cn.com.eldaria.oilcard.util.OkHttpUtil;
import cn.com.eldaria.oilcard.util.PhoneUtil;
import cn.com.eldaria.oilcard.util.PreferencesUtil;
import cn.com.eldaria.oilcard.util.SharedPreferencesUtil;
import cn.com.eldaria.oilcard.util.ToastUtil;
import cn.com.eldaria.oilcard.util.ToolBarUtil;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * One activity is the listener for network replies, pull-to-refresh, the adapter's load-more
 * callback, both radio groups, the price field's text changes, the password dialog and the
 * minute-chart timer.
 */
public class ShopInfoActivity extends BaseActivity implements OkHttpUtil.OnDataListener,
        SwipeRefreshLayout.OnRefreshListener, OnAdapterCallbackListener, RadioGroup.OnCheckedChangeListener, TextWatcher, BaseDialog.OnItemClickListener, KMHFragment.OnMinsTimerListener {
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.toolbar_text)
    public Toolbar toolbar;
    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.tv_goo)
    TextView tv_goo;

    @BindView(R.id.tv_address)
    TextView tv_address;
    private String stocksubjectid;
    private String userId;

    private PlatformBuyAdapter platformBuyAdapter;
    /**
     * A single Gson instance builds every request body before DesUtil encrypts it, and parses
     * every decrypted reply.
     */
    private Gson gson = new GsonBuilder().create();
    /**
     * Product detail from the last successful GetPlatformInfo reply. It stays null until then,
     * which is why the return, collect, more-info and map handlers check it first.
     */
    private GetPlatformInfoEntity.DataEntity data;
    /**
     * Reassigned each time a new dialog is shown, so dismissLoading only closes the most recently
     * created one.
     */
    private LoadingDialog loadingDialog;
    /**
     * PageIndex is the next record page to fetch and is advanced in onResponse. PageSize is the
     * page length, and it is also the divisor used to decide whether more pages may exist.
     */
    private int PageIndex = 1, PageSize = 10;
    /**
     * Rows given to the adapter. Besides records it may end with one marker row built with myType
     * 1, a load-more item, or myType 2, a bottom line.
     */
    private List<PlatformBuySellRecordsEntity.DataBean.DataListBean> buySellDatas = new ArrayList<>();
    @BindView(R.id.rg)
    RadioGroup rg;

    /**
     * The three chart fragments are created lazily on first selection and afterwards only shown or
     * hidden, so each one keeps its state between tab switches.
     */
    private KMHFragment fsKinstance;
    private KOthersFragment rKinstance;
    private WeekFragment zKinstance;
    private FragmentManager fragmentManager;
    /**
     * The page number actually sent by loadRvData. It is 1 for a fresh load and is set from
     * PageIndex in onCallback, and addBaseLine checks it to tell a first page from a later one.
     */
    private int pageNext = 1;
    /**
     * User info read from local storage at start-up and used to build the share link. mine holds
     * the fresh server reply instead.
     */
    private UserInfoEntity.DataEntity userInfo;
    private String inviteLink;
    @BindView(R.id.rg1)
    RadioGroup rg1;
    @BindView(R.id.tv_buy)
    public TextView tvBuy;
    /**
     * The top-five quote TextViews are not bound by annotation; initView fills them with
     * findViewById, so updateData must not run before init has finished.
     */
    public TextView tvBuyPrice1;
    public TextView tvBuyNum1;
    public TextView tvBuyPrice2;
    public TextView tvBuyNum2;
    public TextView tvBuyPrice3;
    public TextView tvBuyNum3;
    public TextView tvBuyPrice4;
    public TextView tvBuyNum4;
    public TextView tvBuyPrice5;
    public TextView tvBuyNum5;
    @BindView(R.id.tv_sell)
    public TextView tvSell;
    public TextView tvSellerPrice1;
    public TextView tvSellerNum1;
    public TextView tvSellerPrice2;
    public TextView tvSellerNum2;
    public TextView tvSellerPrice3;
    public TextView tvSellerNum3;
    public TextView tvSellerPrice4;
    public TextView tvSellerNum4;
    public TextView tvSellerPrice5;
    public TextView tvSellerNum5;
    @BindView(R.id.tv_jk)
    public TextView tvJk;
    @BindView(R.id.tv_zg)
    public TextView tvZg;
    @BindView(R.id.tv_zt)
    public TextView tvZt;
    @BindView(R.id.tv_zd)
    public TextView tvZd;
    @BindView(R.id.tv_dt)
    public TextView tvDt;
    @BindView(R.id.tv_zs)
    public TextView tvZs;
    @BindView(R.id.tv_sxf)
    public TextView tvSxf;
    @BindView(R.id.tv_kyje)
    public TextView tvKyje;
    @BindView(R.id.tv_canBuy)
    public TextView tvCanBuy;
    @BindView(R.id.tv_canSell)
    public TextView tvCanSell;
    @BindView(R.id.tv_buy_in_price)
    public EditText tv_buy_in_price;
    @BindView(R.id.tv_buy_in_num)
    public EditText tv_buy_in_num;
    @BindView(R.id.tv_ratio)
    public TextView tvRatio;
    /**
     * Available funds parsed from the user-info reply. It is divided by the price to get the
     * can-buy count and stays 0 until that reply arrives.
     */
    private double total;
    @BindView(R.id.tv_price)
    public TextView tvPrice;
    private UserInfoEntity mine;
    //增值金额
    private BigDecimal vaule_add;
    //增值张数
    private BigDecimal pric_add;
    /**
     * Pending order side, 0 for buy and 1 for sell. It is set just before the password prompt and
     * read in onItemClick once the password is entered.
     */
    private int type;

    @Override
    protected int getViewResId() {
        return R.layout.activity_shop_info;
    }

    /**
     * The setup order matters. The adapter and listeners are attached before the default tabs are
     * clicked, because performClick fires onCheckedChanged right away, and the loading dialog
     * opened here is closed by the first user-info or product reply, or by a failure.
     */
    @Override
    protected void init() {
        // Both steps are built from strings, so adding 0.1 to "12.3" gives exactly 12.4 rather
        // than a binary-double approximation.
        vaule_add = new BigDecimal("0.1");
        pric_add = new BigDecimal("100");
        ToolBarUtil.initToolBar(toolbar, "", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The product id passed in the intent is used as the key in every request on this page.
        stocksubjectid = getIntent().getStringExtra("productId");
        userId = SharedPreferencesUtil.getUserId(this);
        userInfo = PhoneUtil.getUserInfo(this);
        loadingDialog = LoadingDialog.newInstance("加载中...");
        loadingDialog.show(getFragmentManager());
        swipeRefreshLayout.setOnRefreshListener(this);
        platformBuyAdapter = new PlatformBuyAdapter(this, this);
        platformBuyAdapter.setEmptyView(R.layout.empty_tips);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(platformBuyAdapter);

        rg.setOnCheckedChangeListener(this);
        // Clicking the first child of each group selects the default list view and the default
        // chart tab, and this runs the same code as a user tap.
        rg.getChildAt(0).performClick();
        rg1.setOnCheckedChangeListener(this);
        rg1.getChildAt(0).performClick();
        // Only the price field is watched; changing the count does not recompute the can-buy
        // label.
        tv_buy_in_price.addTextChangedListener(this);
        initView();
    }

    private void initView() {
        tvSellerPrice5 = (TextView) findViewById(R.id.tv_seller_price_5);
        tvSellerNum5 = (TextView) findViewById(R.id.tv_seller_num_5);
        tvSellerPrice4 = (TextView) findViewById(R.id.tv_seller_price_4);
        tvSellerNum4 = (TextView) findViewById(R.id.tv_seller_num_4);
        tvSellerPrice3 = (TextView) findViewById(R.id.tv_seller_price_3);
        tvSellerNum3 = (TextView) findViewById(R.id.tv_seller_num_3);
        tvSellerPrice2 = (TextView) findViewById(R.id.tv_seller_price_2);
        tvSellerNum2 = (TextView) findViewById(R.id.tv_seller_num_2);
        tvSellerPrice1 = (TextView) findViewById(R.id.tv_seller_price_1);
        tvSellerNum1 = (TextView) findViewById(R.id.tv_seller_num_1);
        tvBuyPrice5 = (TextView) findViewById(R.id.tv_buy_price_5);
        tvBuyNum5 = (TextView) findViewById(R.id.tv_buy_num_5);
        tvBuyPrice4 = (TextView) findViewById(R.id.tv_buy_price_4);
        tvBuyNum4 = (TextView) findViewById(R.id.tv_buy_num_4);
        tvBuyPrice3 = (TextView) findViewById(R.id.tv_buy_price_3);
        tvBuyNum3 = (TextView) findViewById(R.id.tv_buy_num_3);
        tvBuyPrice2 = (TextView) findViewById(R.id.tv_buy_price_2);
        tvBuyNum2 = (TextView) findViewById(R.id.tv_buy_num_2);
        tvBuyPrice1 = (TextView) findViewById(R.id.tv_buy_price_1);
        tvBuyNum1 = (TextView) findViewById(R.id.tv_buy_num_1);
    }

    @Override
    protected void loadData() {
        PageIndex = 1;
        pageNext = 1;
        // The user-info reply is what triggers the product-detail request, so product data is
        // refreshed by this call indirectly.
        OkHttpUtil.postJson("http://card.example/Index.asmx/GetEntityUser", DesUtil.encrypt(gson.toJson(new GetPageUser("UserId", userId))), this);
        OkHttpUtil.postJson("http://card.example/Index.asmx/GetBuyTop5SellTop5", DesUtil.encrypt(gson.toJson(new GetBuyTop5SellTop5(stocksubjectid))), this);
        // Both page counters are reset first, so the record reply clears the old list before
        // adding page 1.
        loadRvData();
    }

    /**
     * The request URL string must match the one compared in onResponse character for character, or
     * the records reply will be ignored.
     */
    private void loadRvData() {
        PlatformBuySellRecords platformBuySellRecords = new PlatformBuySellRecords("" + pageNext, "" + PageSize, stocksubjectid);
        OkHttpUtil.postJson("http://card.example/Index.asmx/PlatformBuySellRecords ", DesUtil.encrypt(gson.toJson(platformBuySellRecords)), this);
    }

    /**
     * tv_withdraw_buy and tv_withdraw_sell are also bound here but reach the default branch;
     * onViewClicked handles them.
     */
    @OnClick({R.id.tv_fx, R.id.tv_th, R.id.tv_sc, R.id.tv_more, R.id.tv_withdraw_buy, R.id.tv_withdraw_sell, R.id.tv_goo})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_fx://分享
                // If no user info is stored, inviteLink keeps whatever value it held before, which
                // is null on the first share.
                if (userInfo != null) {
                    inviteLink = "http://extend.example/WebUser/Registered/" + userInfo.getEnCode();
                }
                // The launcher icon is written once to this external cache path so the share call
                // always has an image file to attach.
                String path = Environment.getExternalStorageDirectory() + "/" + "Android/data/" + getPackageName() + "/cache/logo.jpg";
                if (!new File(path).exists()) {
                    Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_launcher);
                    BitMapUtil.saveBitmap2File(bitmap, path);
                }

                PreferencesUtil.showShare(this, "我发现了一个很好用的中卡价值管理APP哦~", inviteLink, "美好生活从这里开始，快来中卡价值管理"+"\n", path, null);
                break;
            case R.id.tv_th://退货
                if (data != null) {
                    Intent int_th = new Intent(this, THApply1Activity.class);
                    int_th.putExtra("productId", stocksubjectid);
                    int_th.putExtra("title", data.getStockName());
                    startActivity(int_th);
                }
                break;
            case R.id.tv_sc://收藏
                if (data == null) {
                    break;
                }
                // The collect flag picks the second AddCollect argument: "0" when not yet
                // collected and "1" otherwise. The reply then runs loadData, which reaches
                // GetPlatformInfo again and refreshes the tvSc selected state.
                if (data.getIsCollect() == 0) {//未收藏
                    loadingDialog = LoadingDialog.newInstance("收藏中...");
                    loadingDialog.show(getFragmentManager());
                    OkHttpUtil.postJson("http://card.example/Index.asmx/AddCollect", DesUtil.encrypt(gson.toJson(new AddCollect(userId, "0", "1", data.getStockSubjectId()))), this);
                } else {
                    loadingDialog = LoadingDialog.newInstance("取消中...");
                    loadingDialog.show(getFragmentManager());
                    OkHttpUtil.postJson("http://card.example/Index.asmx/AddCollect", DesUtil.encrypt(gson.toJson(new AddCollect(userId, "1", "1", data.getStockSubjectId()))), this);
                }
                break;
            case R.id.tv_more://商品更多信息
                if (data != null) {
                    Intent int_more = new Intent(this, ShopMoreInfoActivity.class);
                    int_more.putExtra("data", data);
                    startActivity(int_more);
                }
                break;
            // The dialog reuses its album and camera button ids for two map apps. Each first
            // checks whether the package is installed, opens it with the URL-encoded full address,
            // and otherwise shows a toast and opens the store page for that package.
            case R.id.tv_goo:
                ChoiceMapDialog upImgDialog = ChoiceMapDialog.newInstance();
                upImgDialog.setOnItemClickListener(new BaseDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v) {
                        switch (v.getId()) {
                            case R.id.btn_openAlbum:

                                if (PhoneUtil.isAvilible(ShopInfoActivity.this, "com.baidu.BaiduMap")) {
                                    try {
                                        Intent intent = new Intent();
                                        intent.setData(Uri
                                                .parse("baidumap://map/geocoder?src=andr.baidu.openAPIdemo&address=" + Uri.encode(data.getAddressFull())));
                                        startActivity(intent);
                                    } catch (Exception e) {
                                        Log.e("intent", e.getMessage());
                                    }
                                } else {
                                    Toast.makeText(ShopInfoActivity.this, "您尚未安装百度地图", Toast.LENGTH_LONG).show();
                                    Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
                                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                                    startActivity(it);
                                }
                                break;
                            case R.id.btn_openCamera:
                                if (PhoneUtil.isAvilible(ShopInfoActivity.this, "com.autonavi.minimap")) {
                                    try {
                                        // The navi URI set in the constructor is replaced by the
                                        // setData call below, so only the poi keyword URI and the
                                        // explicit package reach the app.
                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("androidamap://navi?sourceApplication=" + ShopInfoActivity.this.getPackageName() + "&lat=&dev=0"));
                                        intent.setPackage("com.autonavi.minimap");
                                        intent.setData(Uri.parse("androidamap://poi?sourceApplication=softname&keywords=" + Uri.encode(data.getAddressFull())));
                                        startActivity(intent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    Toast.makeText(ShopInfoActivity.this, "您尚未安装高德地图", Toast.LENGTH_LONG).show();
                                    Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
                                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                                    startActivity(it);
                                }
                                break;

                            default:
                                break;
                        }
                    }
                });
                upImgDialog.show(getFragmentManager());
                break;
            default:
                break;
        }
    }


    /**
     * Dispatches purely on the request URL. An empty reply is dropped before decryption and does
     * nothing, so no dialog is dismissed in that case.
     */
    @Override
    public void onResponse(String url, String json) {
        if (!TextUtils.isEmpty(json)) {
            String decode = DesUtil.decrypt(json);
            if ("http://card.example/Index.asmx/GetPlatformInfo".equals(url)) {//商品信息
                LogeUtil.e("GetPlatformInfo", decode);
                GetPlatformInfoEntity entity = gson.fromJson(decode, GetPlatformInfoEntity.class);
                dismissLoading();
                // Most label values pass through PhoneUtil formatting helpers; only the raw
                // getters are called here.
                if (entity.getCode() == 200) {
                    data = entity.getData();
                    toolbarTitle.setText(data.getStockName());
                    mainPicIv.setImageURI("http://card.example" + data.getFilePath());
                    tvDetail.setText(data.getDescription());
                    tvSc.setSelected(data.getIsCollect() != 0);
                    tvPrice.setText("¥ " + data.getLatestPrice() + "/" + data.getAuctionUnit());
                    tvRatio.setText(PhoneUtil.handleDecimallimit2(data.getFloatingRatio()) + "%");
                    tvJk.setText("零售价：" + PhoneUtil.handleDecimal1("" + data.getRetailPrice()) + "元/张");
                    tvZg.setText("批发价：" + PhoneUtil.handleDecimal1("" + data.getPrice()) + "元/张");
                    tvBuy.setText("买：" + data.getBuy1() + "");
                    tvZs.setText("销售周期：" + data.getSalesCycle());
                    tvZd.setText("流通量：" + PhoneUtil.handleDecimal("" + data.getLiquidity()) + "张");
                    tvSell.setText("卖：" + data.getSell1() + "");
                    tv_address.setText(data.getAddressFull());
                    // Presetting the price field fires onTextChanged, which recomputes the can-buy
                    // label, and the next line then sets it again from the latest price.
                    tv_buy_in_price.setText(data.getLatestPrice() + "");
                    double d = data.getLatestPrice();
                    double buy_num = total;
                    // The can-buy count is the available funds divided by the unit price, rounded
                    // down. For example, total 1000 and latest price 3 give floor(333.33) = 333.0
                    // before formatting.
                    tvCanBuy.setText(Html.fromHtml("可买:" + String.format(getResources().getString(R.string.textZt), PhoneUtil.handleDecimal("" + Math.floor(total / data.getLatestPrice())) + "张")));
                    // The displayed high is the lower of the daily limit and the retail price.
                    // With a daily limit of 12 and a retail price of 10, it shows 10.
                    tvZt.setText(Html.fromHtml("今日最高：" + String.format(getResources().getString(R.string.textZt), data.getDailyLimit() > data.getRetailPrice() ? PhoneUtil.handleDecimal1("" + data.getRetailPrice()) + "元/张" : PhoneUtil.handleDecimal1("" + data.getDailyLimit()) + "元/张")));
                    // The displayed low is the higher of the limit-down value and the wholesale
                    // price. With a limit-down of 8 and a price of 9, it shows 9.
                    tvDt.setText(Html.fromHtml("今日最低：" + String.format(getResources().getString(R.string.textDt), data.getLimitDown() < data.getPrice() ? PhoneUtil.handleDecimal1("" + data.getPrice()) + "元/张" : PhoneUtil.handleDecimal1("" + data.getLimitDown()) + "元/张")));
                    // The fee is stored as a fraction and multiplied by 100 for display, so 0.01
                    // appears as roughly 1 percent.
                    tvSxf.setText("含手续费：" + data.getFee() * 100 + "%");
                    tvCanSell.setText(Html.fromHtml("可卖：" + String.format(getResources().getString(R.string.textZt), PhoneUtil.handleDecimal("" + data.getUserStockBalance()) + data.getAuctionUnit())));
                }
            } else if ("http://card.example/Index.asmx/AddCollect".equals(url)) {//商品收藏
                SingleWordEntity swe = gson.fromJson(decode, SingleWordEntity.class);
                if (swe.getCode() == 200) {
                    // On success the loading dialog stays open, because loadData's user-info reply
                    // is what dismisses it.
                    loadData();
                    ToastUtil.initToast(this, swe.getMessage());
                } else {
                    dismissLoading();
                    ToastUtil.initToast(this, swe.getMessage());
                }
            } else if ("http://card.example/Index.asmx/GetBuyTop5SellTop5".equals(url)) {//买卖五档
                GetBuyTop5SellTop5Entity Top5 = gson.fromJson(decode, GetBuyTop5SellTop5Entity.class);
                if (Top5.getCode() == 200) {
                    GetBuyTop5SellTop5Entity.DataBean data1 = Top5.getData();
                    updateData(Top5.getData());
                } else {
                    ToastUtil.initToast(this, Top5.getMessage());
                }
            } else if ("http://card.example/Index.asmx/PlatformBuySellRecords ".equals(url)) {//成交信息
                LogeUtil.e("PlatformBuySellRecords", decode);
                PlatformBuySellRecordsEntity platformBuySellRecordsEntity = gson.fromJson(decode, PlatformBuySellRecordsEntity.class);
                // Any load-more marker from the previous page is removed first, so new records are
                // appended after real rows only.
                removeLoadingItem();
                // PageIndex is 1 only for a fresh load, because loadData and onRefresh reset it,
                // so the list is cleared only then.
                if (PageIndex == 1) {
                    buySellDatas.clear();
                }
                if (platformBuySellRecordsEntity.getCode() == 200) {
                    List<PlatformBuySellRecordsEntity.DataBean.DataListBean> list = platformBuySellRecordsEntity.getData().getDataList();
                    buySellDatas.addAll(list);
                    // A full page suggests more data. For example, 10 records with PageSize 10
                    // give a size of 10, so a myType 1 marker is added and PageIndex becomes 2. If
                    // page 2 then brings 7 rows, the size is 17, 17 % 10 != 0, and a bottom line
                    // is added instead.
                    if (list.size() > 0 && buySellDatas.size() % PageSize == 0) {
                        buySellDatas.add(new PlatformBuySellRecordsEntity.DataBean.DataListBean(1));
                        PageIndex++;
                    } else {
                        // addBaseLine skips page 1, so a short first page shows no bottom line.
                        addBaseLine();
                    }
                } else {
                    addBaseLine();
                }
                // The adapter gets the whole list again on every records reply, whether the reply
                // succeeded or failed.
                platformBuyAdapter.setData(buySellDatas);
            } else if ("http://card.example/Index.asmx/GetEntityUser".equals(url)) {//用户个人信息
                mine = gson.fromJson(decode, UserInfoEntity.class);
                dismissLoading();
                LogeUtil.e("个人信息:" + mine.getCode());
                if (mine.getCode() == 200) {
                    // Product details are requested from here, so they load only after a user-info
                    // reply with code 200.
                    OkHttpUtil.postJson("http://card.example/Index.asmx/GetPlatformInfo", DesUtil.encrypt(gson.toJson(new GetPlatformInfo(stocksubjectid, userId))), this);
                    // The decrypted reply is stored again, re-encrypted with a separate fixed key.
                    PreferencesUtil.saveUserInfo(this, DesUtil.encrypt(decode, "ZJ%$0=+1"));
                    UserInfoEntity.DataEntity data = mine.getData();
                    if (data != null) {
                        // getCommodityAccount must be a numeric string; parseDouble throws on
                        // anything else.
                        total = Double.parseDouble(data.getCommodityAccount());
                        tvKyje.setText("可用资金:" + data.getCommodityAccount());
                    }
                }
            } else if ("http://card.example/Index.asmx/InsertUserBuy".equals(url)) {//购买
                LogeUtil.e("InsertUserBuy:" + decode);
                InsertUserBuyEntity isue = gson.fromJson(decode, InsertUserBuyEntity.class);
                // After a successful order, the price is reset to the latest price, the count is
                // cleared and the whole page is reloaded; the loading dialog closes when the
                // user-info reply arrives.
                if (isue.getCode() == 200) {
                    ToastUtil.initToast(this, isue.getMessage());
                    tv_buy_in_price.setText(data.getLatestPrice() + "");
                    tv_buy_in_num.setText("");
                    loadData();
                } else {
                    dismissLoading();
                    ToastUtil.initToast(this, isue.getMessage());
                }
            } else if ("http://card.example/Index.asmx/InsertUserSell".equals(url)) {//卖出
                LogeUtil.e("InsertUserSell:" + decode);
                InsertUserBuyEntity isue = gson.fromJson(decode, InsertUserBuyEntity.class);
                if (isue.getCode() == 200) {
                    ToastUtil.initToast(this, isue.getMessage());
                    tv_buy_in_price.setText(data.getLatestPrice() + "");
                    tv_buy_in_num.setText("");
                    loadData();
                } else {
                    dismissLoading();
                    ToastUtil.initToast(this, isue.getMessage());
                }
            }
        }
    }

    /**
     * Only a trailing row whose myType is 1 is removed, and an empty list is left untouched.
     */
    private void removeLoadingItem() {
        if (buySellDatas.size() > 0 && buySellDatas.get(buySellDatas.size() - 1).getMyType() == 1)
            buySellDatas.remove(buySellDatas.size() - 1);
    }

    /**
     * Pages after the first end with a myType 2 row; the first page never gets one.
     */
    private void addBaseLine() {
        if (pageNext != 1)
            buySellDatas.add(new PlatformBuySellRecordsEntity.DataBean.DataListBean(2));
    }

    /**
     * Copies the five bid and five ask levels, each a count and a price, straight into the
     * TextViews found by initView.
     */
    private void updateData(GetBuyTop5SellTop5Entity.DataBean data) {
        tvBuyNum1.setText(data.getBuy1_n());
        tvBuyPrice1.setText(data.getBuy1_m());
        tvBuyNum2.setText(data.getBuy2_n());
        tvBuyPrice2.setText(data.getBuy2_m());
        tvBuyNum3.setText(data.getBuy3_n());
        tvBuyPrice3.setText(data.getBuy3_m());
        tvBuyNum4.setText(data.getBuy4_n());
        tvBuyPrice4.setText(data.getBuy4_m());
        tvBuyNum5.setText(data.getBuy5_n());
        tvBuyPrice5.setText(data.getBuy5_m());
        tvSellerNum1.setText(data.getSell1_n());
        tvSellerPrice1.setText(data.getSell1_m());
        tvSellerNum2.setText(data.getSell2_n());
        tvSellerPrice2.setText(data.getSell2_m());
        tvSellerNum3.setText(data.getSell3_n());
        tvSellerPrice3.setText(data.getSell3_m());
        tvSellerNum4.setText(data.getSell4_n());
        tvSellerPrice4.setText(data.getSell4_m());
        tvSellerNum5.setText(data.getSell5_n());
        tvSellerPrice5.setText(data.getSell5_m());
    }

    /**
     * Every failed request, whatever its URL, closes the current dialog and the refresh spinner
     * and shows the error text.
     */
    @Override
    public void onFailure(String url, String error) {
        dismissLoading();
        ToastUtil.initToast(this, error);
    }

    /**
     * Also stops the pull-to-refresh spinner, so every path that ends loading clears both
     * indicators.
     */
    private void dismissLoading() {
        if (loadingDialog != null) loadingDialog.dismiss();
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * The counters are reset here and again inside loadData, so a pull-to-refresh always reloads
     * records from page 1.
     */
    @Override
    public void onRefresh() {
        PageIndex = 1;
        pageNext = 1;
        loadData();
    }

    /**
     * Called by the adapter through the callback interface. It requests the page PageIndex points
     * to, and the reply appends to the list because PageIndex is no longer 1.
     */
    @Override
    public void onCallback() {
        pageNext = PageIndex;
        loadRvData();
    }

    /**
     * Serves both radio groups: the first switch toggles the order panel and the record list, and
     * the second swaps the chart fragments.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
        switch (i) {
            case R.id.rb_wt:
                sv.setVisibility(View.VISIBLE);
                rv.setVisibility(View.GONE);
                break;
            case R.id.rb_cj:
                sv.setVisibility(View.GONE);
                rv.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // For the list and order-panel ids this transaction is never committed, so the chart
        // fragments stay as they were.
        hideFragments(transaction);
        switch (i) {
            case R.id.rb_0:
                // The first selection adds the fragment under a fixed tag, and later selections
                // only show it again; the minute fragment also gets this activity as its timer
                // listener.
                if (fsKinstance == null) {
                    fsKinstance = KMHFragment.instance(stocksubjectid);
                    fsKinstance.setOnMinsTimerListener(this);
                    transaction.add(R.id.fl, fsKinstance, "0");
                } else {
                    transaction.show(fsKinstance);
                }
                // The minute timer runs only while its tab is checked; the other two tabs stop it
                // through MinDestory.
                MinsStart();
                transaction.commitAllowingStateLoss();
                break;
            case R.id.rb_1:
                if (rKinstance == null) {
                    rKinstance = KOthersFragment.instance(3, stocksubjectid);
                    transaction.add(R.id.fl, rKinstance, "2");
                } else {
                    transaction.show(rKinstance);
                }
                MinDestory();
                transaction.commitAllowingStateLoss();
                break;
            case R.id.rb_2:
                if (zKinstance == null) {
                    zKinstance = WeekFragment.instance(4, stocksubjectid);
                    transaction.add(R.id.fl, zKinstance, "3");
                } else {
                    transaction.show(zKinstance);
                }
                MinDestory();
                transaction.commitAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    /**
     * Hides every fragment created so far, so only the one chosen next in the same transaction is
     * visible.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (fsKinstance != null) {
            transaction.hide(fsKinstance);
        }
        if (rKinstance != null) {
            transaction.hide(rKinstance);
        }
        if (zKinstance != null) {
            transaction.hide(zKinstance);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    /**
     * Recomputes the can-buy count from the typed price. For example, total 500 and price "2.5"
     * give floor(200.0) = 200.0, while an empty or unparsable price shows zero.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        if (TextUtils.isEmpty(tv_buy_in_price.getText().toString())) {
            tvCanBuy.setText(Html.fromHtml("可买:" + String.format(getResources().getString(R.string.textZt), "0.0张")));
        } else {
            try {
                tvCanBuy.setText(Html.fromHtml("可买:" + String.format(getResources().getString(R.string.textZt), PhoneUtil.handleDecimal("" + Math.floor(total / Double.parseDouble(tv_buy_in_price.getText().toString()))) + "张")));
            } catch (NumberFormatException e) {
                tvCanBuy.setText(Html.fromHtml("可买:" + String.format(getResources().getString(R.string.textZt), "0.0张")));
            }
        }

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * Price steps by 0.1 and count by 100, both in BigDecimal so the text stays exact. The buy and
     * sell buttons check that both fields are filled and then ask for the payment password.
     */
    @OnClick({R.id.iv_buy_in_price_Minus, R.id.iv_buy_in_price_Plus, R.id.iv_buy_in__num_Minus, R.id.iv_buy_in_num_Plus, R.id.tv_withdraw_buy, R.id.tv_withdraw_sell})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_buy_in_price_Minus://减少价值
                // A lone "." is skipped, because new BigDecimal(".") would throw.
                if (!TextUtils.isEmpty(tv_buy_in_price.getText().toString()) && !".".equals(tv_buy_in_price.getText().toString()))
                    if (Double.parseDouble(tv_buy_in_price.getText().toString()) > 0.1) {
                        BigDecimal b = new BigDecimal(tv_buy_in_price.getText().toString());
                        tv_buy_in_price.setText("" + b.subtract(vaule_add));
                    }
                break;
            case R.id.iv_buy_in_price_Plus://增加价值
                // An empty or "." field starts at 0.1 instead of being incremented.
                if (!TextUtils.isEmpty(tv_buy_in_price.getText().toString()) && !".".equals(tv_buy_in_price.getText().toString())) {
                    BigDecimal b = new BigDecimal(tv_buy_in_price.getText().toString());
                    tv_buy_in_price.setText("" + b.add(vaule_add));
                } else {
                    tv_buy_in_price.setText("0.1");
                }
                break;
            case R.id.iv_buy_in__num_Minus://减少张数
                if (!TextUtils.isEmpty(tv_buy_in_num.getText().toString()))
                    if (Double.parseDouble(tv_buy_in_num.getText().toString()) > 100) {
                        BigDecimal b = new BigDecimal(tv_buy_in_num.getText().toString());
                        tv_buy_in_num.setText("" + b.subtract(pric_add));
                    }
                break;
            case R.id.iv_buy_in_num_Plus://增加张数
                // An empty count starts at 100. The count field has no "." guard, so it relies on
                // numeric input.
                if (!TextUtils.isEmpty(tv_buy_in_num.getText().toString())) {
                    BigDecimal b = new BigDecimal(tv_buy_in_num.getText().toString());
                    tv_buy_in_num.setText("" + b.add(pric_add));
                } else {
                    tv_buy_in_num.setText("100");
                }
                break;
            case R.id.tv_withdraw_buy://购买
                if (TextUtils.isEmpty(tv_buy_in_price.getText().toString())) {
                    ToastUtil.initToast(this, "请输入买入价格");
                } else if (TextUtils.isEmpty(tv_buy_in_num.getText().toString())) {
                    ToastUtil.initToast(this, "请输入买入数量");
                } else {
                    // The side is recorded before the dialog opens, because onItemClick decides
                    // between buy and sell from this field alone.
                    type = 0;
                    inputPassword();
                }

                break;
            case R.id.tv_withdraw_sell://卖出
                if (TextUtils.isEmpty(tv_buy_in_price.getText().toString())) {
                    ToastUtil.initToast(this, "请输入卖出价格");
                } else if (TextUtils.isEmpty(tv_buy_in_num.getText().toString())) {
                    ToastUtil.initToast(this, "请输入卖出数量");
                } else {
                    type = 1;
                    inputPassword();
                }

                break;
        }
    }

    /**
     * Reads the stored user info again each time. If no withdraw password is set, it opens the
     * password-setting screen and sends no order.
     */
    private void inputPassword() {
        UserInfoEntity.DataEntity userInfo = PhoneUtil.getUserInfo(this);
        if (TextUtils.isEmpty(userInfo.getWithdrawPassword())) {
            startActivity(new Intent(this, PasswordWithdrawActivity.class).putExtra("type", "设置"));
        } else {
            InputDialog inputDialog = InputDialog.newInstance("输入支付密码");
            inputDialog.setOnItemClickListener(this);
            inputDialog.show(getFragmentManager());
        }
    }

    /**
     * The dialog passes the entered password as the view's tag; the price and count are read from
     * the fields at this moment, not when the button was pressed.
     */
    @Override
    public void onItemClick(View view) {

        if (type == 0)
            RequestBuy(tv_buy_in_price.getText().toString(), tv_buy_in_num.getText().toString(), (String) view.getTag());

        else if (type == 1)
            RequestSell(tv_buy_in_price.getText().toString(), tv_buy_in_num.getText().toString(), (String) view.getTag());
    }

    /**
     * Buy and sell build the same InsertUserBuy body and differ only in the endpoint and dialog
     * text. The reply is handled in the matching onResponse branch.
     */
    private void RequestBuy(String price, String num, String pw) {
        loadingDialog = LoadingDialog.newInstance("买入中...");
        loadingDialog.show(getFragmentManager());
        String json = gson.toJson(new InsertUserBuy(userId, stocksubjectid, price, num, pw));
        Log.e("loge", userInfo.getBalanceAccount() + "---------");
        OkHttpUtil.postJson("http://card.example/Index.asmx/InsertUserBuy", DesUtil.encrypt(json), this);
    }

    private void RequestSell(String price, String num, String pw) {
        loadingDialog = LoadingDialog.newInstance("卖出中...");
        loadingDialog.show(getFragmentManager());
        String json = gson.toJson(new InsertUserBuy(userId, stocksubjectid, price, num, pw));
        Log.e("loge", userInfo.getBalance() + "---------");
        OkHttpUtil.postJson("http://card.example/Index.asmx/InsertUserSell", DesUtil.encrypt(json), this);
    }

    /**
     * Starts the minute-chart timer only when that fragment exists and rb_0 is the checked tab, so
     * a call from the fragment while another tab is showing has no effect.
     */
    @Override
    public void MinsStart() {
        if (fsKinstance != null && rg.getCheckedRadioButtonId() == R.id.rb_0) {
            Log.e("loge", "MinsStart--------start");
            fsKinstance.setTimer();
            Log.e("loge", "MinsStart--------end");
        }
    }

    /**
     * Stops the minute-chart timer whenever that fragment exists, whichever tab is checked.
     */
    @Override
    public void MinDestory() {
        if (fsKinstance != null) {
            Log.e("loge", "MinsDestory--------start");
            fsKinstance.stopTimer();
            Log.e("loge", "MinsDestory--------end");
        }
    }

    /**
     * These views are bound with the fields above and are filled from the product-detail reply.
     */
    @BindView(R.id.main_pic_iv)
    public SimpleDraweeView mainPicIv;
    @BindView(R.id.tv_detail)
    public TextView tvDetail;
    @BindView(R.id.tv_sc)
    public TextView tvSc;

}
