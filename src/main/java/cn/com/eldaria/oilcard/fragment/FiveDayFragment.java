/*
 * Fetches five-day minute-line data for one subject id and draws it in a chart view. The id
 * arrives through instance, is read in init, and is posted encrypted by loadData. onResponse
 * decrypts the reply, flattens the nested per-day time lines into minuteData, and hands the points
 * to the chart with a time window built from the current date.
 */
package cn.com.eldaria.oilcard.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.BaseFragment;
import cn.com.eldaria.oilcard.model.K_Line1_Android;
import cn.com.eldaria.oilcard.model.K_Line2_AndroidEntity;
import cn.com.eldaria.oilcard.model.MinuteLineEntity;
import cn.com.eldaria.oilcard.util.DesUtil;
import cn.com.eldaria.oilcard.util.LogeUtil;
import cn.com.eldaria.oilcard.util.OkHttpUtil;

import com.github.tifezh.kchartlib.chart.FiveDayLeftMinuteChartView;
import com.github.tifezh.kchartlib.utils.DateUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 五日线
 */

public class FiveDayFragment extends BaseFragment implements OkHttpUtil.OnDataListener {
    @BindView(R.id.minuteChartView1)
    FiveDayLeftMinuteChartView minuteChartView1;
    private Gson gson = new GsonBuilder().create();

    /**
     * loadData sends whatever value init stored here.
     */
    private String stocksubjectid;

    public static FiveDayFragment instance(String stocksubjectid) {
        FiveDayFragment fragment = new FiveDayFragment();
        Bundle b = new Bundle();
        b.putString("stocksubjectid", stocksubjectid);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected void init(View v) {
        stocksubjectid = getArguments().getString("stocksubjectid");
    }

    @Override
    protected int getViewResId() {
        return R.layout.fragment_five_day;
    }

    @Override
    protected void loadData() {
        // The id is serialised inside a K_Line1_Android object and encrypted, and the reply is
        // matched by URL in onResponse.
        OkHttpUtil.postJson("http://card.example/Index.asmx/K_Line2_Android", DesUtil.encrypt(gson.toJson(new K_Line1_Android(stocksubjectid))), this);
    }

    /**
     * The list is reused across responses and cleared at the start of each, so the chart gets only
     * the latest points.
     */
    List<MinuteLineEntity> minuteData = new ArrayList<>();
    @Override
    public void onResponse(String url, String json) {
        if (!TextUtils.isEmpty(json)) {
            json = DesUtil.decrypt(json);
            switch (url) {
                case "http://card.example/Index.asmx/K_Line2_Android":
                    LogeUtil.e("K_Line2_Android", json);
                    minuteData.clear();
                    K_Line2_AndroidEntity result = gson.fromJson(json, K_Line2_AndroidEntity.class);
                    if(result.getCode() == 200){
                        result.getData().getMaxPrice();
                        result.getData().getMaxVolumn();
                        result.getData().getMinPrice();
                        // Each outer entry holds its own timeLine list and is walked in order.
                        // Every point is given the same yesterday-close and open prices from
                        // detail.
                        for(int i = 0;i < result.getData().getTimeLine().size();i++){
                            for(int j = 0;j < result.getData().getTimeLine().get(i).getTimeLine().size();j++){
                                minuteData.add(new MinuteLineEntity(result.getData().getTimeLine().get(i).getTimeLine().get(j).getTime(),
                                        (float) result.getData().getTimeLine().get(i).getTimeLine().get(j).getPrice(),
                                        (float) result.getData().getTimeLine().get(i).getTimeLine().get(j).getAvg(),
                                        result.getData().getTimeLine().get(i).getTimeLine().get(j).getVol(),
                                        result.getData().getDetail().getYestodayClosePrice(),
                                        result.getData().getDetail().getOpenPrice()));
                            }
                        }
                        try {
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                            Date curDate = new Date(System.currentTimeMillis());
                            String str = formatter.format(curDate);
                            // the chart spans from four days ago up to the end of today
                            Calendar c = Calendar.getInstance();
                            // With today as day 0 the window starts at 00:00 on day −4, covering
                            // five calendar days including today.
                            c.add(Calendar.DATE, - 4);
                            Date start = DateUtil.shortTimeFormat.parse(formatter.format(c.getTime())+" 00:00");
                            Date endDateLong = DateUtil.shortTimeFormat.parse(str + " 23:59");
                            // The day-session end and the night-session start are both noon today,
                            // passed as separate arguments.
                            Date endDateDayLong = DateUtil.shortTimeFormat.parse(str + " 12:00");
                            Date startDateNightLong = DateUtil.shortTimeFormat.parse(str + " 12:00");
                            minuteChartView1.initData(minuteData, start, endDateLong, endDateDayLong, startDateNightLong, (float)result.getData().getDetail().getYestodayClosePrice());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Failures are ignored, and the chart keeps its previous data.
     */
    @Override
    public void onFailure(String url, String error) {

    }
}
