/*
 * Shows one stock subject's intraday minute chart and a five-level buy/sell panel, plus a paged
 * list of platform buy/sell records, with a radio group switching between them. loadData sends two
 * encrypted JSON posts through OkHttpUtil. Each reply comes back to onResponse, which decrypts it
 * and uses the request url to decide whether to rebuild the chart and panel or extend the record
 * list. Paging state is shared by PageIndex, pageNext and buySellDatas: the adapter calls
 * onCallback to fetch the next page, and loadData resets both counters to 1. An optional Timer
 * repeats loadData every minute until stopTimer, which onDestroy calls.
 */
package cn.com.eldaria.oilcard.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.adapter.PlatformBuyAdapter;
import cn.com.eldaria.oilcard.base.BaseFragment;
import cn.com.eldaria.oilcard.base.OnAdapterCallbackListener;
import cn.com.eldaria.oilcard.model.K_Line1_Android;
import cn.com.eldaria.oilcard.model.K_Line1_AndroidEntity;
import cn.com.eldaria.oilcard.model.MinuteLineEntity;
import cn.com.eldaria.oilcard.model.PlatformBuySellRecords;
import cn.com.eldaria.oilcard.model.PlatformBuySellRecordsEntity;
import cn.com.eldaria.oilcard.util.DesUtil;
import cn.com.eldaria.oilcard.util.LogeUtil;
import cn.com.eldaria.oilcard.util.OkHttpUtil;
import cn.com.eldaria.oilcard.util.PhoneUtil;

import com.github.tifezh.kchartlib.chart.MinuteChartView;
import com.github.tifezh.kchartlib.utils.DateUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class KMHFragment extends BaseFragment implements OkHttpUtil.OnDataListener, RadioGroup.OnCheckedChangeListener, OnAdapterCallbackListener {

    /**
     * Id of the subject whose data is loaded; init reads it from the arguments, and both request
     * bodies carry it.
     */
    private String stocksubjectid;
    @BindView(R.id.minuteChartView)
    MinuteChartView mMinuteChartView;
    @BindView(R.id.tv_action_type5)
    TextView tvActionType5;
    @BindView(R.id.tv_seller_price_5)
    TextView tvSellerPrice5;
    @BindView(R.id.tv_seller_num_5)
    TextView tvSellerNum5;
    @BindView(R.id.tv_action_type4)
    TextView tvActionType4;
    @BindView(R.id.tv_seller_price_4)
    TextView tvSellerPrice4;
    @BindView(R.id.tv_seller_num_4)
    TextView tvSellerNum4;
    @BindView(R.id.tv_action_type3)
    TextView tvActionType3;
    @BindView(R.id.tv_seller_price_3)
    TextView tvSellerPrice3;
    @BindView(R.id.tv_seller_num_3)
    TextView tvSellerNum3;
    @BindView(R.id.tv_action_type2)
    TextView tvActionType2;
    @BindView(R.id.tv_seller_price_2)
    TextView tvSellerPrice2;
    @BindView(R.id.tv_seller_num_2)
    TextView tvSellerNum2;
    @BindView(R.id.tv_action_type1)
    TextView tvActionType1;
    @BindView(R.id.tv_seller_price_1)
    TextView tvSellerPrice1;
    @BindView(R.id.tv_seller_num_1)
    TextView tvSellerNum1;
    @BindView(R.id.tv_buy_action_type1)
    TextView tvBuyActionType1;
    @BindView(R.id.tv_buy_price_1)
    TextView tvBuyPrice1;
    @BindView(R.id.tv_buy_num_1)
    TextView tvBuyNum1;
    @BindView(R.id.tv_buy_action_type2)
    TextView tvBuyActionType2;
    @BindView(R.id.tv_buy_price_2)
    TextView tvBuyPrice2;
    @BindView(R.id.tv_buy_num_2)
    TextView tvBuyNum2;
    @BindView(R.id.tv_buy_action_type3)
    TextView tvBuyActionType3;
    @BindView(R.id.tv_buy_price_3)
    TextView tvBuyPrice3;
    @BindView(R.id.tv_buy_num_3)
    TextView tvBuyNum3;
    @BindView(R.id.tv_buy_action_type4)
    TextView tvBuyActionType4;
    @BindView(R.id.tv_buy_price_4)
    TextView tvBuyPrice4;
    @BindView(R.id.tv_buy_num_4)
    TextView tvBuyNum4;
    @BindView(R.id.tv_buy_action_type5)
    TextView tvBuyActionType5;
    @BindView(R.id.tv_buy_price_5)
    TextView tvBuyPrice5;
    @BindView(R.id.tv_buy_num_5)
    TextView tvBuyNum5;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.rv)
    RecyclerView rv;
    Unbinder unbinder;
    /**
     * One Gson instance serializes request objects before encryption and also parses the decrypted
     * replies.
     */
    private Gson gson = new GsonBuilder().create();

    /**
     * Chart points are cleared and refilled on every successful minute-line reply, so the chart is
     * always handed a complete fresh series rather than an appended one.
     */
    List<MinuteLineEntity> minuteData = new ArrayList<>();

    private Timer mTimer;
    /**
     * Timer period in milliseconds: 60000 while a timer is set, reset to 0 by stopTimer.
     */
    private long count;

    /**
     * Puts the subject id into the arguments bundle, where Android keeps it when the fragment is
     * re-created. init reads it back under the same key, so the two key strings must match.
     */
    public static KMHFragment instance(String stocksubjectid) {
        KMHFragment kmhFragment = new KMHFragment();
        Bundle bundle = new Bundle();
        bundle.putString("stocksubjectid", stocksubjectid);
        kmhFragment.setArguments(bundle);
        return kmhFragment;
    }

    @Override
    protected int getViewResId() {
        return R.layout.fragment_kmh;
    }

    @Override
    protected void init(View v) {
        // getArguments is non-null only when the fragment was built through instance or otherwise
        // given arguments.
        stocksubjectid = getArguments().getString("stocksubjectid");
        rg.setOnCheckedChangeListener(this);
        // The listener is registered first, so this click checks the first button and runs
        // onCheckedChanged, which chooses the pane shown at start.
        rg.getChildAt(0).performClick();

        //初始化RV
        platformBuyAdapter = new PlatformBuyAdapter(getContext(), this);
        platformBuyAdapter.setEmptyView(R.layout.empty_tips);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(platformBuyAdapter);
    }

    @Override
    protected void loadData() {
        // The body is the subject id serialized to JSON and then encrypted. The reply reaches
        // onResponse under this exact url string.
        OkHttpUtil.postJson("http://api.example/Index.asmx/K_Line1_Android ", DesUtil.encrypt(gson.toJson(new K_Line1_Android(stocksubjectid))), this);
        // Resetting both counters makes this call a refresh: the next records reply clears the
        // list before adding rows, and a short first page gets no end row.
        PageIndex = 1;
        pageNext = 1;
        loadRvData();
    }


    /**
     * PageIndex is the page to load next and only advances when a full page arrives. pageNext is
     * the page actually requested, copied from PageIndex in onCallback. PageSize is sent as the
     * page size and is also used to test whether a page came back full.
     */
    private int PageIndex = 1;
    private int PageSize = 10;

    private void loadRvData() {
        // Page number and size are sent as strings, and pageNext, not PageIndex, selects the page.
        PlatformBuySellRecords platformBuySellRecords = new PlatformBuySellRecords("" + pageNext, "" + PageSize, stocksubjectid);
        OkHttpUtil.postJson("http://api.example/Index.asmx/PlatformBuySellRecords ", DesUtil.encrypt(gson.toJson(platformBuySellRecords)), this);
    }


    /**
     * Schedules loadData every 60 s, with the first run one full period from now. The task runs on
     * the Timer's own thread, not the UI thread. Each call adds another task to the same Timer, so
     * calling it twice doubles the refresh rate.
     */
    public void setTimer() {
        if (mTimer == null) {
            mTimer = new Timer();
        }
        TimerTask mTimerTask = new TimerTask() {
            @Override
            public void run() {
                loadData();
            }
        };
        count = 60 * 1000;
        mTimer.schedule(mTimerTask, count, count);
    }

    /**
     * Cancelling drops every scheduled task. Setting the field to null lets setTimer build a fresh
     * Timer, because a cancelled Timer cannot schedule again.
     */
    public void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        count = 0;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
        } else if (getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
        }
    }


    /**
     * Empty replies are ignored. Otherwise the reply is decrypted, and the url picks the parser;
     * it must equal the string used in the matching postJson call, trailing space included.
     */
    @Override
    public void onResponse(String url, String json) {
        if (!TextUtils.isEmpty(json)) {
            String decrypt = DesUtil.decrypt(json);
            switch (url) {
                case "http://api.example/Index.asmx/K_Line1_Android ":
                    LogeUtil.e("K_Line1_Android ", decrypt);
                    K_Line1_AndroidEntity k_line1_androidEntity = gson.fromJson(decrypt, K_Line1_AndroidEntity.class);
                    // Only code 200 updates the view; any other code leaves the chart and panel as
                    // they were.
                    if (k_line1_androidEntity.getCode() == 200) {
                        // Only the first timeLine group's points are used; if there is no group,
                        // the series is empty.
                        List<K_Line1_AndroidEntity.DataBean.TimeLineBeanX.TimeLineBean> data = k_line1_androidEntity.getData().getTimeLine().isEmpty()
                                ? new ArrayList<K_Line1_AndroidEntity.DataBean.TimeLineBeanX.TimeLineBean>()
                                : k_line1_androidEntity.getData().getTimeLine().get(0).getTimeLine();
                        minuteData.clear();
                        for (int i = 0; i < data.size(); i++) {
                            // Each point carries its own price, average and volume, plus the
                            // previous close and opening price from detail, which are the same for
                            // every point.
                            minuteData.add(new MinuteLineEntity(
                                    data.get(i).getTime(),
                                    (float) data.get(i).getPrice(),
                                    (float) data.get(i).getAvg(),
                                    data.get(i).getVol(),
                                    k_line1_androidEntity.getData().getDetail().getYestodayClosePrice(),
                                    k_line1_androidEntity.getData().getDetail().getOpenPrice()));
                        }
                        // Builds today's session from the device clock, 09:30 to 15:00 with a
                        // break from 11:30 to 13:00, and passes the previous close as the chart's
                        // base price. A ParseException is only printed and the chart does not get
                        // this data, but the panel below is still filled.
                        try {
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                            Date curDate = new Date(System.currentTimeMillis());
                            String str = formatter.format(curDate);
                            Date startTime = DateUtil.shortTimeFormat.parse(str + " 09:30");
                            Date endTime = DateUtil.shortTimeFormat.parse(str + " 15:00");
                            Date firstEndTime = DateUtil.shortTimeFormat.parse(str + " 11:30");
                            Date secondStartTime = DateUtil.shortTimeFormat.parse(str + " 13:00");
                            mMinuteChartView.initData(minuteData, startTime, endTime, firstEndTime, secondStartTime, (float) k_line1_androidEntity.getData().getDetail().getYestodayClosePrice());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        initRight(k_line1_androidEntity.getData().getDetail());
                    }
                    break;
                case "http://api.example/Index.asmx/PlatformBuySellRecords ":
                    LogeUtil.e("PlatformBuySellRecords", decrypt);
                    PlatformBuySellRecordsEntity platformBuySellRecordsEntity = gson.fromJson(decrypt, PlatformBuySellRecordsEntity.class);
                    // Removes the previous page's trailing loading row before the new rows are
                    // appended.
                    removeLoadingItem();
                    // On a refresh (PageIndex 1) the old rows are discarded.
                    if (PageIndex == 1) {
                        buySellDatas.clear();
                    }
                    if (platformBuySellRecordsEntity.getCode() == 200) {
                        List<PlatformBuySellRecordsEntity.DataBean.DataListBean> dataList = platformBuySellRecordsEntity.getData().getDataList();
                        buySellDatas.addAll(dataList);
                        // Example: the first page returns 10 rows, and 10 % 10 == 0, so a loading
                        // row (type 1) is appended and PageIndex becomes 2. The next page returns
                        // 4 rows, giving a size of 14, so addBaseLine runs instead. An empty page
                        // never adds a loading row, even when the size is a multiple of 10.
                        if (dataList.size() > 0 && buySellDatas.size() % PageSize == 0) {
                            buySellDatas.add(new PlatformBuySellRecordsEntity.DataBean.DataListBean(1));
                            PageIndex++;
                        } else {
                            addBaseLine();
                        }
                    } else {
                        // A non-200 reply ends paging the same way a short page does.
                        addBaseLine();
                    }

                    // The whole list goes to the adapter after each reply, including any loading
                    // or end row.
                    platformBuyAdapter.setData(buySellDatas);
                    break;
            }
        }
    }

    /**
     * Type 1 marks the loading row. Only the last element is checked because that row is only ever
     * added at the end.
     */
    private void removeLoadingItem() {
        if (buySellDatas.size() > 0) {
            if (buySellDatas.get(buySellDatas.size() - 1).getMyType() == 1) {
                buySellDatas.remove(buySellDatas.size() - 1);
            }
        }
    }

    /**
     * Type 2 is the end-of-list row. It is skipped while pageNext is 1, so a list that fits in the
     * first page ends without it; for example, 3 rows on page 1 show just those 3 rows.
     */
    private void addBaseLine() {
        if (pageNext != 1) {
            buySellDatas.add(new PlatformBuySellRecordsEntity.DataBean.DataListBean(2));
        }
    }

    /**
     * Fills five buy and five sell levels. Prices pass through PhoneUtil.handleBalance with
     * argument 2, and quantities are shown in their plain string form.
     */
    private void initRight(K_Line1_AndroidEntity.DataBean.DetailBean data) {

        tvBuyPrice1.setText(PhoneUtil.handleBalance("" + data.getBuy1_m(), 2));
        tvBuyPrice2.setText(PhoneUtil.handleBalance("" + data.getBuy2_m(), 2));
        tvBuyPrice3.setText(PhoneUtil.handleBalance("" + data.getBuy3_m(), 2));
        tvBuyPrice4.setText(PhoneUtil.handleBalance("" + data.getBuy4_m(), 2));
        tvBuyPrice5.setText(PhoneUtil.handleBalance("" + data.getBuy5_m(), 2));

        tvBuyNum1.setText("" + data.getBuy1_n());
        tvBuyNum2.setText("" + data.getBuy2_n());
        tvBuyNum3.setText("" + data.getBuy3_n());
        tvBuyNum4.setText("" + data.getBuy4_n());
        tvBuyNum5.setText("" + data.getBuy5_n());

        tvSellerPrice1.setText(PhoneUtil.handleBalance("" + data.getSell1_m(), 2));
        tvSellerPrice2.setText(PhoneUtil.handleBalance("" + data.getSell2_m(), 2));
        tvSellerPrice3.setText(PhoneUtil.handleBalance("" + data.getSell3_m(), 2));
        tvSellerPrice4.setText(PhoneUtil.handleBalance("" + data.getSell4_m(), 2));
        tvSellerPrice5.setText(PhoneUtil.handleBalance("" + data.getSell5_m(), 2));

        tvSellerNum1.setText("" + data.getSell1_n());
        tvSellerNum2.setText("" + data.getSell2_n());
        tvSellerNum3.setText("" + data.getSell3_n());
        tvSellerNum4.setText("" + data.getSell4_n());
        tvSellerNum5.setText("" + data.getSell5_n());

    }

    @Override
    public void onFailure(String url, String error) {

    }

    /**
     * rb_0 shows the scroll view and hides the record list, rb_1 does the reverse, and any other
     * id changes nothing.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_0:
                sv.setVisibility(View.VISIBLE);
                rv.setVisibility(View.GONE);
                break;
            case R.id.rb_1:
                sv.setVisibility(View.GONE);
                rv.setVisibility(View.VISIBLE);
                break;
        }
    }


    private PlatformBuyAdapter platformBuyAdapter;
    private List<PlatformBuySellRecordsEntity.DataBean.DataListBean> buySellDatas = new ArrayList<>();
    private int pageNext = 1;


    /**
     * Called through the adapter. It requests page PageIndex, which has only moved past the last
     * loaded page if that page came back full.
     */
    @Override
    public void onCallback() {
        pageNext = PageIndex;
        loadRvData();
    }


    /**
     * Stopping the timer here keeps its thread from calling loadData after the fragment is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopTimer();
    }

    public OnMinsTimerListener minsListener;

    public interface OnMinsTimerListener {
        void MinDestory();

        void MinsStart();
    }

    public void setOnMinsTimerListener(OnMinsTimerListener onMinsTimerListener) {
        this.minsListener = onMinsTimerListener;
    }

}
