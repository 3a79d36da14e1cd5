/*
 * Draws a K-line chart for one stock subject. instance packs position and stocksubjectid into the
 * arguments, and init reads them and attaches a KChartAdapter. loadData posts an encrypted
 * K_Line4_Android request and shows the chart's loading state. onResponse converts each returned
 * point into a KLineEntity, passes the list to the adapter, and then configures and animates the
 * chart. The grid is 4 by 4 after loading and in portrait, and 3 rows by 8 columns in landscape.
 */
package cn.com.eldaria.oilcard.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.adapter.KChartAdapter;
import cn.com.eldaria.oilcard.base.BaseFragment;
import cn.com.eldaria.oilcard.model.KLineEntity;
import cn.com.eldaria.oilcard.model.K_Line1_Android;
import cn.com.eldaria.oilcard.model.K_Line3_AndroidEntity;
import cn.com.eldaria.oilcard.util.DesUtil;
import cn.com.eldaria.oilcard.util.LogeUtil;
import cn.com.eldaria.oilcard.util.OkHttpUtil;

import com.github.tifezh.kchartlib.chart.BaseKChartViewForDay;
import com.github.tifezh.kchartlib.chart.KChartView;
import com.github.tifezh.kchartlib.chart.formatter.DateFormatter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

//周线图
public class WeekFragment extends BaseFragment implements OkHttpUtil.OnDataListener {
	private int position;
	private String stocksubjectid;

	@BindView(R.id.kchart_view)
	KChartView mKChartView;
	private KChartAdapter mAdapter;
	private List<KLineEntity> data = new ArrayList<>();
	private Gson gson = new GsonBuilder().create();

	/**
	 * The values travel in arguments, so the system can restore them if it recreates the fragment.
	 */
	public static WeekFragment instance(int position, String stocksubjectid) {
		Bundle bundle = new Bundle();
		bundle.putInt("position", position);
		bundle.putString("stocksubjectid", stocksubjectid);
		WeekFragment kOthersFragment = new WeekFragment();
		kOthersFragment.setArguments(bundle);
		return kOthersFragment;
	}

	@Override
	protected int getViewResId() {
		return R.layout.fragment_kothers;
	}


	@Override
	protected void init(View v) {
		// getArguments is non-null only when the fragment was built through instance; otherwise
		// these reads throw.
		position = getArguments().getInt("position");
		stocksubjectid = getArguments().getString("stocksubjectid");
		mAdapter = new KChartAdapter();
		mKChartView.setAdapter(mAdapter);

	}

	@Override
	protected void loadData() {
		// The body is the JSON of K_Line1_Android holding only stocksubjectid, encrypted;
		// onResponse matches the reply by its URL.
		OkHttpUtil.postJson("http://api.example/Index.asmx/K_Line4_Android", DesUtil.encrypt(gson.toJson(new K_Line1_Android(stocksubjectid))), this);
		mKChartView.showLoading();
	}



	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Reapplies the grid for the new orientation, using the same portrait values that
		// onResponse sets after loading.
		if (getResources().getConfiguration().orientation ==Configuration.ORIENTATION_LANDSCAPE){
			mKChartView.setGridRows(3);
			mKChartView.setGridColumns(8);
		}else if (getResources().getConfiguration().orientation ==Configuration.ORIENTATION_PORTRAIT){
			mKChartView.setGridRows(4);
			mKChartView.setGridColumns(4);
		}


	}

	@Override
	public void onResponse(String url, String json) {
		// An empty reply returns early and leaves the chart in its loading state.
		if (TextUtils.isEmpty(json)) return;
		String result = DesUtil.decrypt(json);

		switch (url) {
			case "http://api.example/Index.asmx/K_Line4_Android":
				LogeUtil.e("K_Line4_Android", result);
				K_Line3_AndroidEntity k_line3_androidEntity = gson.fromJson(result, K_Line3_AndroidEntity.class);
				List<K_Line3_AndroidEntity.DataBean.KlineBean.DataListBean> dataList = k_line3_androidEntity.getData().getKline().getDataList();
				// Each point passes its date, open, high, low, close and volume, then the
				// indicator values in the order of their getters, all narrowed to float.
				for (int i = 0; i < dataList.size(); i++) {
					data.add(new KLineEntity(
							dataList.get(i).getDate(),
							(float) dataList.get(i).getOpen(),
							(float) dataList.get(i).getHigh(),
							(float)dataList.get(i).getLow(),
							(float)dataList.get(i).getClose(),
							(float)dataList.get(i).getVolume(),
							(float)dataList.get(i).getMA5Price(),
							(float)dataList.get(i).getMA10Price(),
							(float)dataList.get(i).getMA20Price(),
							(float)dataList.get(i).getDea(),
							(float)dataList.get(i).getDif(),
							(float)dataList.get(i).getMacd(),
							(float)dataList.get(i).getK(),
							(float)dataList.get(i).getD(),
							(float)dataList.get(i).getJ(),
							(float)dataList.get(i).getRsi1(),
							(float)dataList.get(i).getRsi2(),
							(float)dataList.get(i).getRsi3(),
							(float)dataList.get(i).getUp(),
							(float)dataList.get(i).getMb(),
							(float)dataList.get(i).getDn(),
							(float)dataList.get(i).getMA5Volume(),
							(float)dataList.get(i).getMA10Volume()
					));
				}
				// data keeps every point added so far, and the whole list is handed to
				// addFooterData.
				mAdapter.addFooterData(data);
				mKChartView.setDateTimeFormatter(new DateFormatter());
				mKChartView.setGridRows(4);
				mKChartView.setGridColumns(4);
				// The selection listener only logs the chosen index and that point's close price.
				mKChartView.setOnSelectedChangedListener(new BaseKChartViewForDay.OnSelectedChangedListener() {
					@Override
					public void onSelectedChanged(BaseKChartViewForDay view, Object point, int index) {
						KLineEntity data = (KLineEntity) point;
						Log.i("onSelectedChanged", "index:" + index + " closePrice:" + data.getClosePrice());
					}
				});
				mKChartView.startAnimation();
				// refreshEnd runs both here and in onFailure, closing out the request that
				// loadData started.
				mKChartView.refreshEnd();
				break;
		}
	}

	@Override
	public void onFailure(String url, String error) {
		// A failure only ends the chart's refresh state; no message is shown and no retry is made.
		mKChartView.refreshEnd();
	}
}
