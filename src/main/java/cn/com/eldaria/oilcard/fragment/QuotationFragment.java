/*
 * Shows the quote screen for one traded item. A platform-info request fills the header figures,
 * and the first news row fills the notice line. One radio group switches the chart area between
 * five lazily created child chart fragments, and another switches between a detail WebView and a
 * news WebView. Both requests post DES-encrypted Gson JSON through OkHttpUtil, and the answers
 * come back to onResponse keyed by request URL. The minute chart's refresh timer runs only while
 * its tab is checked. The buy, sell and cancel buttons return a result Intent and finish the host
 * activity.
 */
package cn.com.eldaria.oilcard.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.activity.LoginActivity;
import cn.com.eldaria.oilcard.base.BaseDialog;
import cn.com.eldaria.oilcard.base.BaseFragment;
import cn.com.eldaria.oilcard.custom.ConfirmDialog;
import cn.com.eldaria.oilcard.custom.LoadingDialog;
import cn.com.eldaria.oilcard.model.GetNews;
import cn.com.eldaria.oilcard.model.GetPlatformInfo;
import cn.com.eldaria.oilcard.model.GetPlatformInfoEntity;
import cn.com.eldaria.oilcard.model.GoodsEntity;
import cn.com.eldaria.oilcard.model.NewsEntity;
import cn.com.eldaria.oilcard.model.UserInfoEntity;
import cn.com.eldaria.oilcard.util.DesUtil;
import cn.com.eldaria.oilcard.util.LogeUtil;
import cn.com.eldaria.oilcard.util.OkHttpUtil;
import cn.com.eldaria.oilcard.util.PhoneUtil;
import cn.com.eldaria.oilcard.util.PreferencesUtil;
import cn.com.eldaria.oilcard.util.ToastUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Receives HTTP callbacks from OkHttpUtil, swipe-to-refresh events and the minute chart's
 * start/stop timer hooks, and all of them drive the same loadData and child-timer methods.
 */
public class QuotationFragment extends BaseFragment implements OkHttpUtil.OnDataListener, SwipeRefreshLayout.OnRefreshListener, KMHFragment.OnMinsTimerListener {
    @BindView(R.id.ll_goodsXX)
    LinearLayout llGoodsXX;
    @BindView(R.id.wv_h5)
    WebView wvH5;
    @BindView(R.id.wv_h51)
    WebView wvH51;
    @BindView(R.id.ll_vp)
    LinearLayout llVp;
    @BindView(R.id.toolbar_iconTitle)
    TextView toolbarIconTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_codeName)
    TextView tvCodeName;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_danwei)
    TextView tvDanwei;
    @BindView(R.id.tv_qp_date)
    TextView tvQpDate;
    @BindView(R.id.view0)
    View view0;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.view4)
    View view4;
    @BindView(R.id.view_jj)
    View viewJj;
    @BindView(R.id.view_gg)
    View viewGg;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.rg_jj_gg)
    RadioGroup rgjjgg;

    @BindView(R.id.tv_notice)
    TextView tvNotice;

    @BindView(R.id.pb_h5)
    ProgressBar progressBar;
    @BindView(R.id.toolbar_left)
    TextView toolbarLeft;
    @BindView(R.id.ll_botton)
    LinearLayout ll_botton;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.view)
    View view;
    /**
     * Created lazily by setTimer and cancelled and nulled by stopTimer, so the next setTimer
     * builds a fresh Timer; a cancelled Timer rejects new tasks.
     */
    private Timer mTimer;
    /**
     * Holds the last parsed platform-info answer; it stays null until the first response arrives,
     * and onViewClicked treats null as still loading.
     */
    private GetPlatformInfoEntity getPlatformInfoEntity;
    private Gson gson = new GsonBuilder().create();
    private LoadingDialog loadingDialog;
    private FragmentManager fragmentManager;
    /**
     * The five chart children are created on the first visit to their tab and then reused through
     * show/hide, so each keeps its state while hidden.
     */
    private KMHFragment fsKinstance;
    private FiveDayFragment wrKinstance;
    private KOthersFragment rKinstance;
    private WeekFragment zKinstance;
    private MonthFragment yKinstance;
    private GoodsEntity.DataEntity.RowsEntity data;
    private String[] titles = new String[]{"分时", "五日", "日K", "周K", "月K"};
    private UserInfoEntity.DataEntity userInfo;
    /**
     * Read from the arguments in init; every chart child, the detail page path and the
     * platform-info request body depend on it.
     */
    private String stocksubjectid;
    /**
     * Timer period in milliseconds: set to 80000 by setTimer and reset to 0 by stopTimer.
     */
    private long count;


    /**
     * Stores only the row under "data"; init, initHead and onViewClicked also read the
     * "stocksubjectid", "danwei" and "kemai" argument keys, which this factory does not put.
     */
    public static QuotationFragment instance(GoodsEntity.DataEntity.RowsEntity data) {
        QuotationFragment quotationFragment = new QuotationFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", data);
        quotationFragment.setArguments(bundle);
        return quotationFragment;
    }

    @Override
    protected int getViewResId() {
        return R.layout.fragment_quotation;
    }

    @Override
    protected void init(View v) {
        // stocksubjectid must be read before initWebView, because the detail page URL is built
        // from it.
        data = getArguments().getParcelable("data");
        stocksubjectid = getArguments().getString("stocksubjectid");
        // The chart container's height is set to the phone width reported by PhoneUtil.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llVp.getLayoutParams();
        layoutParams.height = PhoneUtil.getPhoneWidth(getContext());
        llVp.setLayoutParams(layoutParams);
        // This dialog stays up until a platform-info answer or failure calls dismissLoading.
        loadingDialog = LoadingDialog.newInstance("加载中...");
        loadingDialog.show(getActivity().getFragmentManager());
        initWebView();
        userInfo = PhoneUtil.getUserInfo(getContext());
        // With no stored user, jumpToLogin is called; otherwise the toolbar greets the user by
        // real name.
        if (userInfo == null) {
            jumpToLogin();
        } else {
            toolbarLeft.setText("你好，" + userInfo.getRealName());
        }
        // Each tab change builds a single transaction: hide every existing chart, reset the
        // indicators, then add or show only the chosen chart.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The child fragment manager is used because the charts are nested inside this
                // fragment's own layout.
                if (fragmentManager == null) {
                    fragmentManager = getChildFragmentManager();
                }
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                hideFragments(fragmentTransaction);
                setViewInvisible();
                switch (checkedId) {
                    case R.id.rb_0:
                        view0.setVisibility(View.VISIBLE);
                        // The first visit adds the chart with a tag equal to its tab index, here
                        // "0"; later visits only show it.
                        if (fsKinstance == null) {
                            fsKinstance = KMHFragment.instance(stocksubjectid);
                            fsKinstance.setOnMinsTimerListener(QuotationFragment.this);
                            fragmentTransaction.add(R.id.fl, fsKinstance, "0");
                        } else {
                            fragmentTransaction.show(fsKinstance);
                        }
                        // Starts the minute chart's timer; every other tab calls MinDestory
                        // instead, so minute polling runs only while this tab is selected.
                        MinsStart();
                        break;
                    case R.id.rb_1:
                        view1.setVisibility(View.VISIBLE);
                        if (wrKinstance == null) {
                            wrKinstance = FiveDayFragment.instance(stocksubjectid);
                            fragmentTransaction.add(R.id.fl, wrKinstance, "1");
                        } else {
                            fragmentTransaction.show(wrKinstance);
                        }
                        MinDestory();
                        break;
                    case R.id.rb_2:
                        view2.setVisibility(View.VISIBLE);
                        if (rKinstance == null) {
                            rKinstance = KOthersFragment.instance(3, stocksubjectid);
                            fragmentTransaction.add(R.id.fl, rKinstance, "2");
                        } else {
                            fragmentTransaction.show(rKinstance);
                        }
                        MinDestory();
                        break;
                    // Week is rb_3 with tag "3" and month is rb_4 with tag "4"; the case order
                    // differs from the tag order but does not affect dispatch.
                    case R.id.rb_4:
                        view4.setVisibility(View.VISIBLE);
                        if (yKinstance == null) {
                            yKinstance = MonthFragment.instance(5, stocksubjectid);
                            fragmentTransaction.add(R.id.fl, yKinstance, "4");
                        } else {
                            fragmentTransaction.show(yKinstance);
                        }
                        MinDestory();
                        break;
                    case R.id.rb_3:
                        view3.setVisibility(View.VISIBLE);
                        if (zKinstance == null) {
                            zKinstance = WeekFragment.instance(4, stocksubjectid);
                            fragmentTransaction.add(R.id.fl, zKinstance, "3");
                        } else {
                            fragmentTransaction.show(zKinstance);
                        }
                        MinDestory();
                        break;
                }
                // commitAllowingStateLoss still applies the change after the state has been saved,
                // but the change may be lost if the state is restored.
                fragmentTransaction.commitAllowingStateLoss();
            }
        });
        // A click on the first child of rg checks it and fires the listener above, so a chart is
        // shown as soon as the view is built.
        rg.getChildAt(0).performClick();
        // The second group toggles between the detail page with the goods block and the news page;
        // one WebView is GONE while the other is visible.
        rgjjgg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                switch (i) {
                    case R.id.rb_jj:
                        viewJj.setVisibility(View.VISIBLE);
                        viewGg.setVisibility(View.INVISIBLE);
                        llGoodsXX.setVisibility(View.VISIBLE);
                        wvH5.setVisibility(View.VISIBLE);
                        wvH51.setVisibility(View.GONE);
                        break;
                    case R.id.rb_gg:
                        viewGg.setVisibility(View.VISIBLE);
                        viewJj.setVisibility(View.INVISIBLE);
                        llGoodsXX.setVisibility(View.GONE);
                        wvH5.setVisibility(View.GONE);
                        wvH51.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        // The same click trick shows the detail page first.
        rgjjgg.getChildAt(0).performClick();
    }

    /**
     * Both WebViews are configured the same way and share one progress bar, so whichever page
     * reports progress last sets the bar.
     */
    private void initWebView() {
        wvH5.requestFocusFromTouch();   //支持获取手势焦点
        wvH5.getSettings().setJavaScriptEnabled(true); //支持js
        wvH5.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                //网页加载进度监听
                try {
                    // For example, progress 40 shows the bar at 40, and any value of 100 or more
                    // hides it.
                    if (newProgress >= 100) {
                        progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                    } else {
                        if (progressBar.getVisibility() != View.VISIBLE) {
                            progressBar.setVisibility(View.VISIBLE);
                        }
                        progressBar.setProgress(newProgress);//设置进度值
                    }
                } catch (Exception e) {

                }
                super.onProgressChanged(view, newProgress);
            }
        });
        wvH5.setWebViewClient(new WebViewClient() {
            // Loading the URL in the same view and returning true keeps link navigation inside
            // this WebView rather than handing it to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);   //现实定向跳转
                return true;
            }
        });
        // The detail page path ends with stocksubjectid.
        wvH5.loadUrl("http://web.example/Commodity/StockSubjectDetail/" + stocksubjectid);


        wvH51.requestFocusFromTouch();   //支持获取手势焦点
        wvH51.getSettings().setJavaScriptEnabled(true); //支持js
        wvH51.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                //网页加载进度监听
                try {
                    if (newProgress >= 100) {
                        progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                    } else {
                        if (progressBar.getVisibility() != View.VISIBLE) {
                            progressBar.setVisibility(View.VISIBLE);
                        }
                        progressBar.setProgress(newProgress);//设置进度值
                    }
                } catch (Exception e) {

                }
                super.onProgressChanged(view, newProgress);
            }
        });
        wvH51.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);   //现实定向跳转
                return true;
            }
        });
        // The news page is loaded with no item id.
        wvH51.loadUrl("http://web.example/news/Detail/");

    }

    /**
     * Only children already created are hidden; a null field means that tab was never opened and
     * nothing was added for it.
     */
    private void hideFragments(FragmentTransaction fragmentTransaction) {
        if (fsKinstance != null) {
            fragmentTransaction.hide(fsKinstance);
        }
        if (wrKinstance != null) {
            fragmentTransaction.hide(wrKinstance);
        }
        if (rKinstance != null) {
            fragmentTransaction.hide(rKinstance);
        }
        if (zKinstance != null) {
            fragmentTransaction.hide(zKinstance);
        }
        if (yKinstance != null) {
            fragmentTransaction.hide(yKinstance);
        }
    }

    /**
     * Resets the five tab underline views; view0 and view2 keep their layout space as INVISIBLE,
     * while the other three collapse as GONE.
     */
    private void setViewInvisible() {
        view0.setVisibility(View.INVISIBLE);
        view1.setVisibility(View.GONE);
        view2.setVisibility(View.INVISIBLE);
        view3.setVisibility(View.GONE);
        view4.setVisibility(View.GONE);
    }

    /**
     * Runs only when the host handles configuration changes itself; the method reads the current
     * resources configuration rather than newConfig.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Landscape hides the title bar, the divider view and the bottom trade bar to give the
        // content more room; portrait restores them; any other orientation leaves them as they
        // are.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            rl_title.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
            ll_botton.setVisibility(View.GONE);
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            rl_title.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
            ll_botton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends two independent asynchronous posts, each body being a Gson-serialized request
     * encrypted by DesUtil; the URL strings must match the cases in onResponse and onFailure for
     * the answers to be routed.
     */
    @Override
    protected void loadData() {
        OkHttpUtil.postJson("http://api.example/Index.asmx/GetPlatformInfo", DesUtil.encrypt(gson.toJson(new GetPlatformInfo(stocksubjectid))), this);
        // Asks for news with the arguments "1", "10", "2"; only the first returned row is used.
        OkHttpUtil.postJson("http://api.example/Index.asmx/GetNews", DesUtil.encrypt(gson.toJson(new GetNews("1", "10", "2"))), this);
    }



    //声明定时器 每隔80秒刷新数据
    public void setTimer() {
        // Each call schedules a new task with zero delay and an 80000 ms period, so loadData runs
        // at once and then every 80 seconds; a second call before stopTimer adds another task to
        // the same Timer.
        if (mTimer == null) {
            mTimer = new Timer();
        }
        TimerTask mTimerTask = new TimerTask() {
            @Override
            public void run() {
                loadData();/**加载数据方法*/
            }
        };
        count = 80000;
        mTimer.schedule(mTimerTask, 0, count);  //80秒执行一次定时器
    }

    //取消定时器
    public void stopTimer() {
        // cancel drops every scheduled task, and nulling the field lets setTimer start over.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        count = 0;
    }


    @Override
    public void onResponse(String where, String result) {
        // A null or empty result is ignored entirely, so the loading dialog stays up in that case.
        if (!TextUtils.isEmpty(result)){
            String json = DesUtil.decrypt(result);
            switch (where) {
                case "http://api.example/Index.asmx/GetPlatformInfo":
                    // The dialog is dismissed on any decrypted platform-info answer, before the
                    // code is checked.
                    dismissLoading();
                    LogeUtil.e("GetPlatformInfo", json);
                    // The entity is stored even when the code is not 200, so later clicks pass the
                    // null check and go on to the IsEnabled check.
                    getPlatformInfoEntity = gson.fromJson(json, GetPlatformInfoEntity.class);
                    if (getPlatformInfoEntity.getCode() == 200) {
                        initHead(getPlatformInfoEntity.getData());
                    } else {
                        ToastUtil.initToast(getContext(), getPlatformInfoEntity.getMessage());
                    }
                    break;
                case "http://api.example/Index.asmx/GetNews":
                    LogeUtil.e("GetNews", json);
                    NewsEntity newsEntity = gson.fromJson(json, NewsEntity.class);
                    // The notice shows the first row's full headline only when the code is 200 and
                    // the list is not empty; otherwise it keeps its previous text.
                    if (newsEntity.getCode() == 200 && !newsEntity.getData().getRows().isEmpty()) {
                        tvNotice.setText(newsEntity.getData().getRows().get(0).getFullhead());
                    }
                    break;
            }
        }
    }

    @Override
    public void onFailure(String where, String result) {
        // Only a platform-info failure is reported; a news failure leaves the notice unchanged.
        if ("http://api.example/Index.asmx/GetPlatformInfo".equals(where)) {
            dismissLoading();
            ToastUtil.initToast(getContext(), "加载失败");
        }
    }

    private void initHead(GetPlatformInfoEntity.DataEntity data) {
        // The net worth is converted to a string and formatted by PhoneUtil.handleBalance with the
        // argument 2.
        toolbarIconTitle.setText("净值：" + PhoneUtil.handleBalance(data.getNetWorth() + "", 2));
        tvName.setText(data.getStockName());
        tvCodeName.setText(data.getCode());
        tvNum.setText(data.getVolume() + "");
        tvPrice.setText(data.getLowestValue() + "");
        // The unit text comes from the "danwei" argument, not from the response.
        tvDanwei.setText(getArguments().getString("danwei"));
        // Keeps the first 11 characters of the current time; a shorter string makes substring
        // throw StringIndexOutOfBoundsException.
        tvQpDate.setText(data.getCurrentTime().substring(0, 11));
    }


    private String date2NoSS(String s) {
        // Drops the last seven characters, so a 19-character string yields its first 12; a string
        // shorter than 7 makes substring throw.
        return s.substring(0, s.length() - 7);
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh reruns both requests; their results arrive through onResponse like any
        // other load.
        loadData();
    }

    @OnClick({R.id.tv_buy, R.id.tv_sale, R.id.toolbar_iconNext, R.id.tv_cancle})
    public void onViewClicked(View view) {
        // Every button except logout needs a loaded platform-info entity whose IsEnabled is not 0;
        // otherwise a toast is shown and nothing else happens.
        if (view.getId() != R.id.toolbar_iconNext && getPlatformInfoEntity == null) {
            ToastUtil.initToast(getContext(), "数据加载中");
        } else if (view.getId() != R.id.toolbar_iconNext && getPlatformInfoEntity.getData().getIsEnabled() == 0) {
            ToastUtil.initToast(getContext(), "停盘中，请勿交易");
        } else {
            switch (view.getId()) {
                // Buy, sell and cancel each put the id, name, code and latest price as a string,
                // plus type 0, 1 or 2, into an Intent, set RESULT_OK and finish the activity, so
                // the starting activity receives the choice in its result.
                case R.id.tv_buy:
                    Intent intent1 = new Intent();
                    intent1.putExtra("stocksubjectid", stocksubjectid);
                    intent1.putExtra("StockName", getPlatformInfoEntity.getData().getStockName());
                    intent1.putExtra("code", getPlatformInfoEntity.getData().getCode());
                    intent1.putExtra("price", getPlatformInfoEntity.getData().getLatestPrice() + "");
                    intent1.putExtra("price", getPlatformInfoEntity.getData().getLatestPrice() + "");
                    // For buy, "kemai" carries the "stocksubjectid" argument as a String; the sale
                    // branch puts an int read from the "kemai" argument under the same key.
                    intent1.putExtra("kemai", getArguments().getString("stocksubjectid"));
                    intent1.putExtra("type", 0);
                    getActivity().setResult(Activity.RESULT_OK, intent1);
                    getActivity().finish();
                    break;
                case R.id.tv_sale:
                    Intent intent = new Intent();
                    intent.putExtra("stocksubjectid", stocksubjectid);
                    intent.putExtra("StockName", getPlatformInfoEntity.getData().getStockName());
                    intent.putExtra("code", getPlatformInfoEntity.getData().getCode());
                    intent.putExtra("price", getPlatformInfoEntity.getData().getLatestPrice() + "");
                    intent.putExtra("type", 1);
                    intent.putExtra("kemai", getArguments().getInt("kemai"));
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                    break;
                case R.id.toolbar_iconNext:
                    // Logout happens only after confirmation; any click other than the confirm
                    // button does nothing here.
                    ConfirmDialog confirmDialog = ConfirmDialog.newInstance("确认退出登录?", "取消", "确认");
                    confirmDialog.setOnItemClickListener(new BaseDialog.OnItemClickListener() {
                        @Override
                        public void onItemClick(View v) {
                            switch (v.getId()) {
                                case R.id.btn_confirmDialog:

                                    // Stored preferences are cleared before the login screen
                                    // starts, and the flags clear the existing task so the back
                                    // stack begins at login.
                                    PreferencesUtil.clearData(getActivity());
                                    toolbarLeft.setText("未登录");
                                    Intent it = new Intent(getActivity(), LoginActivity.class);
                                    it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(it);
                                    break;
                            }
                        }
                    });
                    confirmDialog.show(getActivity().getFragmentManager());

                    break;
                case R.id.tv_cancle:
                    Intent intent2 = new Intent();
                    intent2.putExtra("stocksubjectid", stocksubjectid);
                    intent2.putExtra("StockName", getPlatformInfoEntity.getData().getStockName());
                    intent2.putExtra("code", getPlatformInfoEntity.getData().getCode());
                    intent2.putExtra("price", getPlatformInfoEntity.getData().getLatestPrice() + "");
                    intent2.putExtra("type", 2);
                    getActivity().setResult(Activity.RESULT_OK, intent2);
                    getActivity().finish();

                    break;
            }
        }
    }

    private void dismissLoading() {
        // The null check allows a call before init has created the dialog.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops only this fragment's own refresh timer; the minute chart's timer is stopped
        // through MinDestory.
        stopTimer();
    }

    public OnTimerTaskListener TTListener;


    /**
     * Called both from the tab listener and from KMHFragment through OnMinsTimerListener; the
     * timer starts only when the minute chart exists and its tab is the one checked, so a call
     * while another tab is showing does nothing.
     */
    @Override
    public void MinsStart() {
        if (fsKinstance != null) {
            if (rg.getCheckedRadioButtonId() == R.id.rb_0) {
                Log.e("loge", "MinsStart--------start");
                fsKinstance.setTimer();
                Log.e("loge", "MinsStart--------end");
            }
        }
    }


    @Override
    public void MinDestory() {
        if (fsKinstance != null) {
            Log.e("loge", "MinsDestory--------start");
            fsKinstance.stopTimer();
            Log.e("loge", "MinsDestory--------end");
        }
    }

    public void setOnTimerTaskListener(OnTimerTaskListener l) {
        TTListener = l;
    }

    public interface OnTimerTaskListener {
        void createTimer();

        void destoryTimer();
    }
}
