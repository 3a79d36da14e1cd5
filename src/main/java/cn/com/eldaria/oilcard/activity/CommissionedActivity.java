/*
 * Lists commission records for the current user between a start date and an end date, loaded page
 * by page. The list header holds the date fields, and picking either date through CustomDatePicker
 * reloads from page one. loadData resets paging and shows a loading dialog; getBalance posts the
 * encrypted query for the current page; onResponse decrypts it and merges the rows into dataList.
 * A full page ends with a type-1 marker row, and onCallback, which the adapter holds as its
 * callback listener, advances page and fetches the next one. A short page after the first ends
 * with a type-2 baseline row instead.
 */
package cn.com.eldaria.oilcard.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.adapter.DealDataRVAdapter;
import cn.com.eldaria.oilcard.base.BaseActivity;
import cn.com.eldaria.oilcard.base.OnAdapterCallbackListener;
import cn.com.eldaria.oilcard.custom.CustomDatePicker;
import cn.com.eldaria.oilcard.custom.GridDividerItemDecoration;
import cn.com.eldaria.oilcard.custom.LoadingDialog;
import cn.com.eldaria.oilcard.model.CommissionRecordEntity;
import cn.com.eldaria.oilcard.model.GetTransactionRecord;
import cn.com.eldaria.oilcard.util.DesUtil;
import cn.com.eldaria.oilcard.util.LogeUtil;
import cn.com.eldaria.oilcard.util.OkHttpUtil;
import cn.com.eldaria.oilcard.util.PhoneUtil;
import cn.com.eldaria.oilcard.util.PreferencesUtil;
import cn.com.eldaria.oilcard.util.ToolBarUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CommissionedActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        OkHttpUtil.OnDataListener, OnAdapterCallbackListener, View.OnClickListener {


    @BindView(R.id.toolbar_text)
    Toolbar toolbarText;
    @BindView(R.id.srl_store)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rv_store)
    public RecyclerView recyclerView;
    private LoadingDialog loadingDialog;
    private String userId;
    private DealDataRVAdapter recyclerViewAdapter;
    private Gson gson = new GsonBuilder().create();
    /**
     * Page size sent to the server, also used to decide whether more pages may follow: a reply
     * with at least 15 rows counts as full.
     */
    private static int pageSize = 15;
    private int page;
    /**
     * Only checked together with page in onResponse: both equal 1 means a fresh load whose reply
     * must replace the list. It becomes page + 1 after a full page, so later pages append.
     */
    private int nextPage;        //下一页
    private List<CommissionRecordEntity.DataEntity.DataListEntity> dataList;
    /**
     * From the "type" extra, default 0: 0 hides the date header section and uses adapter mode 2;
     * any other value shows the dates and uses mode 3.
     */
    private int type;
    LinearLayout llLayout;
    LinearLayout ll_commisstion_layout;
    LinearLayout ll_deal_layout;
    LinearLayout ll_startTimeLayout;
    LinearLayout ll_endTimeLayout;
    TextView tv_startTime;
    TextView tv_endTime;

    String startingTime;
    String endTime;
    /**
     * 0 means the picker result sets the start date and 1 the end date; onClick sets it just
     * before showing the picker.
     */
    private int timeType = 0;

    CustomDatePicker customDatePicker;

    @Override
    protected int getViewResId() {
        return R.layout.activity_deal_data_list;
    }

    @Override
    protected void init() {
        ToolBarUtil.initToolBar(toolbarText, getIntent().getStringExtra("title") + "委托", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        startingTime = PhoneUtil.formatDateYMD();
        endTime = PhoneUtil.formatDateYMD();
        type = getIntent().getIntExtra("type", 0);
        userId = PreferencesUtil.getUserId(this);
        initRecyclerView();
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        initDatePicker();
    }

    private void initDatePicker() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String now = sdf.format(new Date());
        customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                // The picker returns "yyyy-MM-dd HH:mm", so the part before the space keeps just
                // the date, and the list reloads from page one right away.
                if (timeType == 0) {
                    startingTime = time.split(" ")[0];
                    tv_startTime.setText(startingTime);
                } else {
                    endTime = time.split(" ")[0];
                    tv_endTime.setText(endTime);
                }
                loadData();
            }
        }, "2010-01-01 00:00", now); // 初始化日期格式请用：yyyy-MM-dd HH:mm，否则不能正常运行
        customDatePicker.showSpecificTime(false); // 不显示时和分
        customDatePicker.setIsLoop(false); // 不允许循环滚动
    }

    private void initRecyclerView() {
        // The header is inflated without a parent and added to the adapter rather than to the
        // layout, so it scrolls with the records.
        View head = LayoutInflater.from(this).inflate(R.layout.item_head_commissioned, null, false);
        llLayout = (LinearLayout) head.findViewById(R.id.ll_layout);
        ll_commisstion_layout = (LinearLayout) head.findViewById(R.id.ll_commisstion_layout);
        ll_deal_layout = (LinearLayout) head.findViewById(R.id.ll_deal_layout);
        ll_startTimeLayout = (LinearLayout) head.findViewById(R.id.ll_startTimeLayout);
        ll_endTimeLayout = (LinearLayout) head.findViewById(R.id.ll_endTimeLayout);
        ll_startTimeLayout.setOnClickListener(this);
        ll_endTimeLayout.setOnClickListener(this);
        tv_startTime = (TextView) head.findViewById(R.id.tv_startTime);
        tv_endTime = (TextView) head.findViewById(R.id.tv_endTime);
        if (type == 0) {
            llLayout.setVisibility(View.GONE);
            ll_commisstion_layout.setVisibility(View.VISIBLE);
            ll_deal_layout.setVisibility(View.GONE);
        } else {
            llLayout.setVisibility(View.VISIBLE);
            ll_commisstion_layout.setVisibility(View.VISIBLE);
            ll_deal_layout.setVisibility(View.GONE);
            tv_startTime.setText(startingTime);
            tv_endTime.setText(endTime);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewAdapter = new DealDataRVAdapter(this, this, type == 0 ? 2 : 3);
        recyclerViewAdapter.addHeaderView(head);
        recyclerView.setAdapter(recyclerViewAdapter);
        recyclerViewAdapter.setEmptyView(R.layout.empty_tips);
        recyclerViewAdapter.setEmptyTips(R.id.tv_emptyTips, "暂无数据");
        recyclerView.addItemDecoration(new GridDividerItemDecoration(this, GridDividerItemDecoration.ATTRS_B));
    }

    @Override
    protected void loadData() {
        // A new dialog is shown on every load, including swipe refreshes. Setting page and
        // nextPage both to 1 makes onResponse clear the old rows.
        loadingDialog = LoadingDialog.newInstance("加载中...");
        loadingDialog.show(getFragmentManager());
        page = 1;
        nextPage = 1;
        getBalance();
    }

    public void getBalance() {
        // Page and page size go out as strings in a GetTransactionRecord along with the user id,
        // both dates and "default", encrypted with DesUtil.
        OkHttpUtil.postJson("http://api.example/Index.asmx/GetCommissionRecords", DesUtil.encrypt(
                gson.toJson(new GetTransactionRecord(userId, startingTime, endTime, page + "", pageSize + "", "default"))), this);
    }

    @Override
    public void onResponse(String url, String json) {
        if (!TextUtils.isEmpty(json)) {
            String decrypt = DesUtil.decrypt(json);
            LogeUtil.e("委托查询: " + decrypt);
            if ("http://api.example/Index.asmx/GetCommissionRecords".equals(url)) {
                // Clears only on a fresh load; appended pages keep the rows already shown.
                if (page == 1 && nextPage == 1) {          //第一页的时候清空listData数据
                    if (dataList == null) {
                        dataList = new ArrayList<>();
                    } else {
                        dataList.clear();
                    }
                }
                // Only the first page ever has a dialog or refresh spinner to close.
                if (page == 1)                             //刷新 或者  第一页的时候
                    dismissLoading();
                // The old load-more marker is dropped before new rows are appended, so at most one
                // marker exists and it is always last.
                removeLastItem();
                CommissionRecordEntity card = gson.fromJson(decrypt, CommissionRecordEntity.class);
                if (card.getCode() == 200) {
                    dataList.addAll(card.getData().getDataList());
                    // Example: 15 rows on page 2 appends a type-1 marker and sets nextPage to 3; 7
                    // rows on page 2 appends a type-2 baseline instead.
                    if (card.getData().getDataList().size() >= pageSize) {     //满一页 并且后台有数据的情况下
                        dataList.add(new CommissionRecordEntity.DataEntity.DataListEntity(1));
                        nextPage = page + 1;
                    } else {                               // 没有更多数据时添加底线
                        addBaseLine();
                    }

                } else {                                        // 没有更多数据时添加底线
                    // A non-200 reply adds no rows; on page 1 the list was already cleared, so the
                    // adapter gets an empty list.
                    addBaseLine();
                }
                setAdapterData();
            }
        }
    }

    private void dismissLoading() {
        if (loadingDialog != null)
            loadingDialog.dismiss();
        if (swipeRefreshLayout != null)
            if (swipeRefreshLayout.isRefreshing())
                swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Rolling page back means the next onCallback requests the same page again: if page 3 fails,
     * page becomes 2, and the next callback asks for 3.
     */
    @Override
    public void onFailure(String url, String errorMsg) {
        dismissLoading();
        if (page > 1)
            page--;
    }

    /**
     * A short first page gets no baseline row; only later pages end with one.
     */
    private void addBaseLine() {
        if (page != 1) {
            dataList.add(new CommissionRecordEntity.DataEntity.DataListEntity(2));
        }
    }

    /**
     * 删除刷新标示
     */
    private void removeLastItem() {
        // Only a trailing type-1 marker is removed; a type-2 baseline or a real record stays.
        if (dataList.size() > 0) {
            if (dataList.get(dataList.size() - 1).getType() == 1) {
                dataList.remove(dataList.size() - 1);
            }
        }
    }

    private void setAdapterData() {
        recyclerViewAdapter.setData(dataList);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            loadData();
        }
    }

    /**
     * Ignores cardId and always returns -1.
     */
    public int getPositionById(String cardId) {
        return -1;
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    /**
     * 滑动加载回调
     */
    @Override
    public void onCallback() {
        // page is raised before the request so getBalance sends the next page number; nextPage is
        // left for onResponse to update.
        page++;
        getBalance();
    }

    @Override
    public void onClick(View v) {
        // timeType must be set before show so the shared handler knows which date field the result
        // belongs to; the picker opens at that field's current value.
        switch (v.getId()) {
            case R.id.ll_startTimeLayout:
                timeType = 0;
                customDatePicker.show(startingTime);
                break;
            case R.id.ll_endTimeLayout:
                timeType = 1;
                customDatePicker.show(endTime);
                break;
        }
    }
}
