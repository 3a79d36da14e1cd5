/*
 * Shows one product's details and lets the user favorite it, add it to the cart or buy it now.
 * Every request is a JSON model encrypted with DesUtil and posted through OkHttpUtil with this
 * activity as the listener. onResponse decrypts each reply and branches on the request URL. The
 * detail reply fills the shared data field, rebuilds imageList from the detail-picture paths,
 * feeds them to the looping carousel and loads the product introduction page into the WebView.
 * Buy-now needs data to be loaded first; a successful favorite toggle reloads the details, and a
 * successful buy-now opens CreateOrderActivity.
 */
package cn.com.eldaria.oilcard.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.BaseActivity;
import cn.com.eldaria.oilcard.base.BaseDialog;
import cn.com.eldaria.oilcard.base.OnAdapterCallbackListener;
import cn.com.eldaria.oilcard.custom.AutoScrollViewPager;
import cn.com.eldaria.oilcard.custom.BuyNowDialog;
import cn.com.eldaria.oilcard.custom.CircleView;
import cn.com.eldaria.oilcard.custom.LoadingDialog;
import cn.com.eldaria.oilcard.custom.NavView;
import cn.com.eldaria.oilcard.model.AddShopcart;
import cn.com.eldaria.oilcard.model.BuyNowEntity;
import cn.com.eldaria.oilcard.model.BuyNows;
import cn.com.eldaria.oilcard.model.CollectGood;
import cn.com.eldaria.oilcard.model.GetCommodity;
import cn.com.eldaria.oilcard.model.GoodsInfoEntity;
import cn.com.eldaria.oilcard.model.RotateImageListEntity;
import cn.com.eldaria.oilcard.model.ShopCarListEntity;
import cn.com.eldaria.oilcard.model.SingleWordEntity;
import cn.com.eldaria.oilcard.util.DesUtil;
import cn.com.eldaria.oilcard.util.LogeUtil;
import cn.com.eldaria.oilcard.util.OkHttpUtil;
import cn.com.eldaria.oilcard.util.PhoneUtil;
import cn.com.eldaria.oilcard.util.PreferencesUtil;
import cn.com.eldaria.oilcard.util.ToastUtil;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class GoodsInfoActivity extends BaseActivity implements OkHttpUtil.OnDataListener, OnAdapterCallbackListener, BaseDialog.OnItemClickListener {
    @BindView(R.id.toolbar_iconBack)
    public ImageButton ibBack;
    @BindView(R.id.tv_goodsDescription)
    TextView tvGoodsDescription;
    @BindView(R.id.tv_goodsPrice)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_goodskucun)
    TextView tvGoodskucun;
    @BindView(R.id.tv_goodsResidual)
    TextView tvGoodsResidual;
    @BindView(R.id.tv_GoodsInfoSC)
    TextView tvSC;
    @BindView(R.id.ll_imgList)
    LinearLayout llImgList;
    @BindView(R.id.pb_h5)
    ProgressBar progressBar;
    @BindView(R.id.wv_h5)
    WebView webView;
    @BindView(R.id.vp_homeAd)
    AutoScrollViewPager CarouseViewPager;
    @BindView(R.id.nv_homeAd)
    NavView CarousenavView;
    @BindView(R.id.rl_auto)
    RelativeLayout rlAuto;
    @BindView(R.id.iv_tag)
    ImageView ivTag;
    /**
     * Carousel source list. setUI replaces it with one entry per detail picture, and the pager,
     * the nav dots and the wrap-around checks all take their sizes from it.
     */
    private List<RotateImageListEntity.DataEntity> imageList;
    private HomeAdAdapter CarouseViewPagerAdapter;
    /**
     * Product details from the last successful detail response. It stays null until then, which is
     * why the favorite and buy clicks check it.
     */
    private GoodsInfoEntity.DataEntity data;
    private String productId;
    /**
     * Read once in init; addGoods and the buy click treat null or "default" as not logged in.
     */
    private String userId;
    @BindView(R.id.ctv_carNum)
    CircleView circleView;
    private String MallNum;
    Gson gson = new Gson();

    private int TVDrawable;
    private int pageSize = 8;
    private int pageIndex = 1;
    private int nextPage = 1;
    /**
     * Shared by every user action and replaced on each one, so dismissLoading closes whichever
     * dialog was shown last.
     */
    LoadingDialog loadingDialog;
    private BuyNowDialog buyNowDialog;
    /**
     * Quantity chosen in the buy-now dialog, kept so the BuyNow reply can build the order line and
     * the total.
     */
    int num;

    @Override
    protected int getViewResId() {
        return R.layout.activity_goods_info;
    }

    @Override
    protected void init() {
        // productId comes from the launching intent; loadData sends both it and userId in the
        // detail request.
        userId = PreferencesUtil.getUserId(this);
        productId = getIntent().getStringExtra("productId");
        ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initView();
        // Starts empty so the carousel listeners can read its size before any details arrive.
        imageList = new ArrayList<>();
        setCarousePicture();
    }

    @Override
    protected void loadData() {
        // The reply comes back to onResponse under this same URL, which is how it is told apart
        // from the other requests.
        OkHttpUtil.postJson("http://card.oilcard.example/Index.asmx/GetProductDetailed", DesUtil.encrypt(gson.toJson(new GetCommodity(productId, userId))), this);
    }

    /**
     * 解决View抢走焦点
     */
    private void initView() {
        View v = findViewById(R.id.view);
        v.setFocusable(true);
        v.setFocusableInTouchMode(true);
    }

    /**
     * 设置顶部布局
     */
    private void setCarousePicture() {
        CarouseViewPager.setFocusable(true);
        CarouseViewPager.setFocusableInTouchMode(true);

        CarouseViewPager.requestFocus();
        // The pager and its container both take the full screen width and half the screen height.
        CarouseViewPager.setLayoutParams(new RelativeLayout.LayoutParams(PhoneUtil.getPhoneWidth(this), PhoneUtil
                .getPhoneHeight(this) / 2));
        rlAuto.setLayoutParams(new LinearLayout.LayoutParams(PhoneUtil
                .getPhoneWidth(this), PhoneUtil
                .getPhoneHeight(this) / 2));
        CarouseViewPagerAdapter = new HomeAdAdapter();
        CarouseViewPager.setAdapter(CarouseViewPagerAdapter);
        CarouseViewPager.setSlideBorderMode(1);
        // 自动滚动间隔
        CarouseViewPager.setInterval(2300);
        // 滑动时间比列
        CarouseViewPager.setAutoScrollDurationFactor(4);
        CarouseViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The adapter pads the real pictures with a copy of the last one at position 0 and
                // a copy of the first one at the end, so pager positions are shifted by one. With
                // three pictures, position 0 lights dot 2, position 4 lights dot 0 and position 2
                // lights dot 1.
                if (CarousenavView != null) {
                    if (position == 0) {
                        CarousenavView.setCurrentItem(imageList.size() - 1);
                    } else if (position == imageList.size() + 1) {
                        CarousenavView.setCurrentItem(0);
                    } else {
                        CarousenavView.setCurrentItem(position - 1);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (CarouseViewPager != null) {
                    // Once a swipe settles on a padding copy, the pager jumps without animation to
                    // the real page that copy mirrors. With three pictures, position 4 goes to 1
                    // and position 0 goes to 3, so scrolling can continue endlessly in either
                    // direction.
                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        if (CarouseViewPager.getCurrentItem() == imageList.size() + 1) {
                            CarouseViewPager.setCurrentItem(1, false);
                        } else if (CarouseViewPager.getCurrentItem() == 0) {
                            CarouseViewPager.setCurrentItem(imageList.size(), false);
                        }
                    }
                }
            }
        });

        CarouseViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    default:
                        break;
                }
                // Returning false leaves every touch to the pager itself.
                return false;
            }
        });
    }

    /**
     * Copies the name, the price with a ¥ prefix and the monthly sales into the labels, then
     * rebuilds imageList. It does not touch the carousel, which onResponse refills afterward.
     */
    private void setUI() {
        tvGoodsDescription.setText(data.getProductName());
        tvGoodsPrice.setText("¥ " + data.getPrice());
        tvGoodsResidual.setText("月销:  " + data.getMonthlySales());
        llImgList.setVisibility(View.VISIBLE);
        // The favorite label is shown selected for any nonzero isFav.
        tvSC.setSelected(data.getIsFav() != 0);
        //详情图
        imageList = new ArrayList<>();
        // split takes a regex, so the bar is escaped; "a|b|c" gives three entries, each a path
        // that is later prefixed with the image host.
        String[] all = data.getPictureDetails().split("\\|");
        for (int i = 0; i < all.length; i++) {
            imageList.add(new RotateImageListEntity.DataEntity(all[i]));
        }
    }

    public SimpleDraweeView initSDV(int index, String url) {
        SimpleDraweeView sdv = (SimpleDraweeView) LayoutInflater
                .from(this).inflate(R.layout.sdv_home, null, false);
        sdv.setAspectRatio(1f);
        sdv.setImageURI(Uri.parse("http://card.oilcard.example" + url));
        sdv.setTag(index);
        return sdv;
    }

    @Override
    public void onResponse(String url, String json) {
        // Empty replies are ignored; every other reply is decrypted before its URL decides which
        // request it answers.
        if (!TextUtils.isEmpty(json)) {
            json = DesUtil.decrypt(json);
            if ("http://card.oilcard.example/Index.asmx/GetProductDetailed".equals(url)) {
                dismissLoading();
                LogeUtil.e("商品详情" + json);
                GoodsInfoEntity sge = gson.fromJson(json, GoodsInfoEntity.class);
                // Only code 200 updates the screen. The carousel is refilled from the new
                // imageList, and auto-scroll starts only after that.
                if (sge.getCode() == 200) {
                    data = sge.getData();
                    setUI();
                    initWebView("http://extend.oilcard.example/News/ProductIntroduction?ProductId=" + productId);
                    CarouseViewPagerAdapter.setData(imageList);
                    CarouseViewPager.startAutoScroll();
                }
            } else if ("http://card.oilcard.example/Index.asmx/Favorate".equals(url)) {
                dismissLoading();
                LogeUtil.e("收藏/取消收藏: " + json);
                SingleWordEntity entity = gson.fromJson(json, SingleWordEntity.class);
                ToastUtil.initToast(this, entity.getMessage());
                // On success the details are fetched again, so isFav and the selected state of the
                // favorite label follow the server.
                if (entity.getCode() == 200) {
                    loadData();
                }
            } else if ("http://card.oilcard.example/Index.asmx/AddShopcart".equals(url)) {
                dismissLoading();
                LogeUtil.e("加入购物车: " + json);
                SingleWordEntity entity = gson.fromJson(json, SingleWordEntity.class);
                ToastUtil.initToast(this, entity.getMessage());
            } else if ("http://card.oilcard.example/Index.asmx/BuyNow".equals(url)) {
                LogeUtil.e("BuyNow: " + json);
                dismissLoading();
                BuyNowEntity buyNowEntity = gson.fromJson(json, BuyNowEntity.class);
                // data is non-null here because the buy dialog opens only after the details load.
                // One order line is built from the returned data, the chosen quantity and the unit
                // price. money is quantity times price: for example, 2 × "35.5" gives 71.0.
                if(buyNowEntity.getCode() == 200){
                    ArrayList<ShopCarListEntity.DataEntity> CreateOrderList = new ArrayList<>();
                    CreateOrderList.add(new ShopCarListEntity.DataEntity(buyNowEntity.getData(), num, productId
                            , data.getProductName(), 1, data.getProductImg(), Double.valueOf(data.getPrice()), ""));
                    Intent intent = new Intent(this, CreateOrderActivity.class);
                    intent.putExtra("data", gson.toJson(CreateOrderList));
                    intent.putExtra("isNeedDelete",true);
                    intent.putExtra("money",num*Double.valueOf(data.getPrice()));
                    startActivity(intent);
                }


            }
        }
    }

    @Override
    public void onFailure(String url, String error) {
        // Any failed request, whatever its URL, closes the pending dialog and shows a network
        // error.
        dismissLoading();
        ToastUtil.initToast(this, "网络异常");
    }


    /**
     * Does nothing before any dialog has been shown. The detail reply also calls it, which closes
     * the dialog left over from a favorite toggle that triggered the reload.
     */
    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    private void addGoods() {
        // No request is sent when userId is null or "default".
        if (userId != null && !"default".equals(userId)) {
            loadingDialog = LoadingDialog.newInstance("操作中");
            loadingDialog.show(getFragmentManager());
            // Adds one unit; the reply only shows its message and does not reload anything.
            OkHttpUtil.postJson("http://card.oilcard.example/Index.asmx/AddShopcart",
                    DesUtil.encrypt(gson.toJson(new AddShopcart(userId, productId, "1", "0"))), this);
        } else {
            ToastUtil.initToast(this, "请先登录");
        }
    }

    /**
     * Pager adapter over prebuilt image views. For n > 1 pictures it holds n + 2 views: a copy of
     * the last, the n real ones, then a copy of the first. The page listeners in setCarousePicture
     * rely on this layout to loop.
     */
    class HomeAdAdapter extends PagerAdapter {
        private List<SimpleDraweeView> imgData;

        public void setData(List<RotateImageListEntity.DataEntity> data) {
            // Reuses the list on later calls, so a reload replaces the pages instead of appending
            // to them.
            if (imgData == null) {
                imgData = new ArrayList<>();
            } else {
                imgData.clear();
            }

            // Nothing is rebuilt while the nav view is gone. The dot count is the real picture
            // count, not the padded one.
            if (CarousenavView != null) {
                CarousenavView.setCount(data.size());
                // A single picture gets no padding copies, so the pager shows one page and does
                // not loop.
                if (data.size() > 1) {
                    // Padding copies are tagged with the real index they mirror.
                    imgData.add(initSDV(data.size() - 1, data.get(data.size()-1).getImageFilePath()));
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

        public SimpleDraweeView initSDV(int index, String url) {
            SimpleDraweeView sdv = (SimpleDraweeView) LayoutInflater
                    .from(GoodsInfoActivity.this).inflate(R.layout.sdv_home, null, false);
            // Aspect ratio 2 makes each page twice as wide as it is tall.
            sdv.setAspectRatio(2f);
            sdv.setImageURI(Uri.parse("http://card.oilcard.example" + url));
            sdv.setTag(index);
            return sdv;
        }

        @Override
        public int getCount() {
            // There are zero pages until setData runs.
            return imgData == null ? 0 : imgData.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the view itself as the page key, so an identity comparison
            // is enough.
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each view is created once in setData and is only attached and detached here.
            container.addView(imgData.get(position));
            return imgData.get(position);
        }
    }

    @Override
    public void onCallback() {
        // Loads again only when nextPage is exactly one past pageIndex, and advances pageIndex
        // before the request.
        if (nextPage == pageIndex + 1) {
            pageIndex++;
            loadData();
        }
    }

    @OnClick({R.id.tv_GoodsInfoSC, R.id.tv_add, R.id.tv_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_GoodsInfoSC://收藏
                if (data == null) {
                    break;
                }
                // isFav 0 sends flag "0" and any other value sends "1". On success the Favorate
                // reply reloads the details.
                switch (data.getIsFav()) {
                    case 0://未收藏
                        CollectGoods(userId, "0", productId);
                        break;
                    default://已收藏
                        CollectGoods(userId, "1", productId);
                        break;
                }
                break;
            case R.id.tv_add://加入购物车
                addGoods();
                break;
            case R.id.tv_buy:
                //立即购买
                if (userId != null && !"default".equals(userId)) {
                    if (data != null) {
                        // The dialog gets the image, the unit price and the stock. parseInt throws
                        // if the stock string is not a whole number. The chosen quantity comes
                        // back through onItemClick.
                        buyNowDialog = BuyNowDialog.newInstance(data.getProductImg(), Double.valueOf(data.getPrice()), 0, Integer.parseInt(data.getInStock()));
                        buyNowDialog.show(getFragmentManager());
                        buyNowDialog.setOnItemClickListener(this);
                    }
                } else {
                    ToastUtil.initToast(this, "请先登录");
                }

                break;
        }
    }

    private void CollectGoods(String userId, String s, String productId) {
        // Shows the loading dialog before posting the flag; onResponse or onFailure dismisses it.
        loadingDialog = LoadingDialog.newInstance("操作中");
        loadingDialog.show(getFragmentManager());
        OkHttpUtil.postJson("http://card.oilcard.example/Index.asmx/Favorate",
                DesUtil.encrypt(gson.toJson(new CollectGood(userId, s, productId))), this);
    }

    @Override
    public void onItemClick(View v) {
        // The clicked view's tag must be an Integer quantity. It is stored in num because the
        // BuyNow reply needs it later.
        num = (int) v.getTag();
        loadingDialog = LoadingDialog.newInstance("操作中");
        loadingDialog.show(getFragmentManager());
        String toJson = gson.toJson(new BuyNows(userId, productId, num + ""));
        LogeUtil.e("http://card.oilcard.example/Index.asmx/BuyNow" + "  " + toJson);
        OkHttpUtil.postJson("http://card.oilcard.example/Index.asmx/BuyNow", DesUtil.encrypt(toJson), this);

    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView(String url) {
        //支持javascript
        webView.requestFocusFromTouch();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            // Below 100 the bar is shown and follows the progress; at 100 it is hidden. Any
            // exception while updating the bar is swallowed.
            public void onProgressChanged(WebView view, int progress) {
                try {
                    if (progress >= 100) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        if (progressBar.getVisibility() != View.VISIBLE)
                            progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(progress);
                    }
                } catch (Exception e) {

                }
                super.onProgressChanged(view, progress);
            }
        });
        // 链接在当前WebView内打开
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true marks the link as handled after loading it here, so no other app
                // is asked to open it.
                view.loadUrl(url);
                return true;
            }
        });
        webView.loadUrl(url);
    }

    //判断是否登录
    public boolean isLogin() {
        // Refreshes the userId field from preferences as a side effect, then treats only "default"
        // as logged out.
        userId = PreferencesUtil.getUserId(this);
        if ("default".equals(userId)) {
            return false;
        } else {
            return true;
        }
    }
}
