/*
 * Shows a paged list of the user's buy or sell transactions between two dates, with a running
 * total. The dates are chosen from rows in a list header. loadData resets paging to page 1 and
 * shows a loading dialog. getBalance then posts an encrypted request for the current page, and
 * onResponse decrypts the reply, rebuilds or extends dataList and hands it to the adapter. Later
 * pages are fetched when the adapter calls onCallback, and a new date, pull-to-refresh or an OK
 * result from a child activity all restart from page 1.
 */
package cn.com.eldaria.oilcard.activity;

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
import cn.com.eldaria.oilcard.adapter.TransactionRVAdapter;
import cn.com.eldaria.oilcard.base.BaseActivity;
import cn.com.eldaria.oilcard.base.OnAdapterCallbackListener;
import cn.com.eldaria.oilcard.custom.CustomDatePicker;
import cn.com.eldaria.oilcard.custom.GridDividerItemDecoration;
import cn.com.eldaria.oilcard.custom.LoadingDialog;
import cn.com.eldaria.oilcard.model.GetTransactionEntity;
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

public class BuyAndSellHistoryActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, OkHttpUtil.OnDataListener, OnAdapterCallbackListener, View.OnClickListener {
    /**
     * Rows requested per page; a reply with at least this many rows (15) is taken to mean more
     * pages may follow.
     */
    private static int pageSize = 15;
    @BindView(R.id.toolbar_text)
    Toolbar toolbarText;
    @BindView(R.id.srl_store)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rv_store)
    public RecyclerView recyclerView;
    @BindView(R.id.ll_allLayout)
    LinearLayout llAllLayout;
    @BindView(R.id.tv_allPrice)
    TextView tvAllPrice;
    @BindView(R.id.tv_allText)
    TextView tvAllText;
    LinearLayout llLayout;
    private LoadingDialog loadingDialog;
    private int type;//0:Buying  1: Selling
    private TransactionRVAdapter recyclerViewAdapter;
    /**
     * Rows given to the adapter: data rows, possibly ending with a type-1 placeholder (more pages
     * available) or a type-2 end marker. Created by the first reply.
     */
    private List<GetTransactionEntity.DataEntity.DataListEntity> dataList;
    /**
     * page is the page being requested. nextPage is set to page + 1 after a full page, so both
     * equal 1 only right after loadData, which is what tells onResponse to reset the list.
     */
    private int page;
    private int nextPage;
    private String userId;

    /**
     * Date bounds sent with every request. Both start from the same PhoneUtil.formatDateYMD value
     * and are later replaced by dates picked in the header.
     */
    String startingTime;
    String endTime;


    @Override
    protected int getViewResId() {
        return R.layout.activity_deal_data_list;
    }

    @Override
    protected void init() {
        // A missing extra defaults to 0, the buying list.
        type = getIntent().getIntExtra("type", 0);
        ToolBarUtil.initToolBar(toolbarText, type == 0 ? "买入记录" : "卖出记录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        startingTime = PhoneUtil.formatDateYMD();
        endTime = PhoneUtil.formatDateYMD();
        userId = PreferencesUtil.getUserId(this);
        initRecyclerView();
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        initDatePicker();
    }

    private void initDatePicker() {
        // The picker allows times from a fixed earliest point up to the current minute, using the
        // same yyyy-MM-dd HH:mm format as that bound.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String now = sdf.format(new Date());
        customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // timeType is set in onClick before the picker opens and decides which bound the
                // picked value replaces. Only the text before the first space, the yyyy-MM-dd
                // part, is kept.
                if (timeType == 0) {
                    startingTime = time.split(" ")[0];
                    tv_startTime.setText(startingTime);
                } else {
                    endTime = time.split(" ")[0];
                    tv_endTime.setText(endTime);
                }
                // Any new bound reloads from page 1 rather than appending.
                loadData();
            }
        }, "2010-01-01 00:00", now);
        customDatePicker.showSpecificTime(false);
        customDatePicker.setIsLoop(false);
    }

    /**
     * Rows of the list header, looked up in initRecyclerView from the inflated header view rather
     * than bound from the activity layout.
     */
    LinearLayout ll_commisstion_layout;
    LinearLayout ll_deal_layout;
    LinearLayout ll_startTimeLayout;
    LinearLayout ll_endTimeLayout;
    LinearLayout ll_TakeHistory;

    private void initRecyclerView() {
        // The header is inflated without a parent and then added to the adapter as a header view,
        // so it scrolls with the list.
        View inflate = LayoutInflater.from(this).inflate(R.layout.item_head_commissioned, null, false);
        llLayout = (LinearLayout) inflate.findViewById(R.id.ll_layout);
        ll_commisstion_layout = (LinearLayout) inflate.findViewById(R.id.ll_commisstion_layout);
        ll_deal_layout = (LinearLayout) inflate.findViewById(R.id.ll_deal_layout);
        ll_startTimeLayout = (LinearLayout) inflate.findViewById(R.id.ll_startTimeLayout);
        ll_endTimeLayout = (LinearLayout) inflate.findViewById(R.id.ll_endTimeLayout);
        ll_TakeHistory = (LinearLayout) inflate.findViewById(R.id.ll_TakeHistory);
        ll_startTimeLayout.setOnClickListener(this);
        ll_endTimeLayout.setOnClickListener(this);
        tv_startTime = (TextView) inflate.findViewById(R.id.tv_startTime);
        tv_endTime = (TextView) inflate.findViewById(R.id.tv_endTime);
        // The shared header layout is set up for this screen: the date-range and history rows are
        // shown, and the commission and deal rows are hidden.
        llLayout.setVisibility(View.VISIBLE);
        ll_commisstion_layout.setVisibility(View.GONE);
        ll_deal_layout.setVisibility(View.GONE);
        ll_TakeHistory.setVisibility(View.VISIBLE);
        tv_startTime.setText(startingTime);
        tv_endTime.setText(endTime);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewAdapter = new TransactionRVAdapter(this, this);
        recyclerViewAdapter.addHeaderView(inflate);
        recyclerView.setAdapter(recyclerViewAdapter);
        recyclerViewAdapter.setEmptyView(R.layout.empty_tips);
        recyclerViewAdapter.setEmptyTips(R.id.tv_emptyTips, "暂无数据");
        recyclerView.addItemDecoration(new GridDividerItemDecoration(this, GridDividerItemDecoration.ATTRS_B));
    }

    @Override
    protected void loadData() {
        // A new dialog is made on every load. It is closed by dismissLoading when page 1 answers
        // or a request fails.
        loadingDialog = LoadingDialog.newInstance("加载中...");
        loadingDialog.show(getFragmentManager());
        // Setting both counters to 1 is what makes onResponse clear dataList instead of appending
        // to it.
        page = 1;
        nextPage = 1;
        getBalance();
    }

    /**
     * Used both to build request JSON in getBalance and to parse replies in onResponse.
     */
    private Gson gson = new GsonBuilder().create();

    /**
     * Builds the request for the current page, with page and pageSize as strings and a direction
     * label chosen by type. The JSON is encrypted with DesUtil and posted, and the answer comes
     * back through onResponse or onFailure on this listener.
     */
    public void getBalance() {
        String jsonUser;
        if (type == 0) {
            jsonUser = gson.toJson(new GetTransactionRecord(userId, startingTime, endTime, page + "", pageSize + "", "买"));
        } else {
            jsonUser = gson.toJson(new GetTransactionRecord(userId, startingTime, endTime, page + "", pageSize + "", "卖"));
        }
        OkHttpUtil.postJson("http://api.example/Index.asmx/GetTransactionRecord", DesUtil.encrypt(jsonUser), this);
    }

    @Override
    public void onResponse(String url, String json) {
        // Empty bodies are ignored. Other bodies are decrypted first, and replies for other URLs
        // are skipped.
        if (!TextUtils.isEmpty(json)) {
            String des = DesUtil.decrypt(json);
            LogeUtil.e(type == 0 ? "买入记录:" + des : "卖出记录:" + des);
            if ("http://api.example/Index.asmx/GetTransactionRecord".equals(url)) {

                // First reply after loadData: start from an empty list, creating it once and
                // clearing it on later reloads.
                if (page == 1 && nextPage == 1) {
                    if (null == dataList) {
                        dataList = new ArrayList<>();
                    } else {
                        dataList.clear();
                    }
                }

                // Only a page-1 request had the loading dialog or refresh spinner showing.
                if (page == 1) {
                    dismissLoading();
                }
                // The old type-1 placeholder is dropped before appending, so a placeholder can
                // only ever sit at the end.
                removeLastItem();
                GetTransactionEntity card = gson.fromJson(des, GetTransactionEntity.class);
                // Example with pageSize 15: page 1 returns 15 rows, so the list holds 15 rows plus
                // a placeholder and nextPage becomes 2. Page 2 then returns 7 rows: the
                // placeholder is removed, 7 rows are appended and, since 7 < 15, a type-2 marker
                // is added, leaving 22 rows and the marker.
                if (card.getCode() == 200) {
                    dataList.addAll(card.getData().getDataList());
                    if (card.getData().getDataList().size() >= pageSize) {
                        dataList.add(new GetTransactionEntity.DataEntity.DataListEntity(1));
                        nextPage = page + 1;
                    } else {
                        addBaseLine();
                    }
                    // The total comes from getAmountTotal of this reply, not from summing
                    // dataList.
                    llAllLayout.setVisibility(View.VISIBLE);
                    tvAllText.setText(type == 0 ? "累计买入金额：" : "累计卖出金额：");
                    tvAllPrice.setText(card.getData().getAmountTotal() + "");
                } else {
                    // A non-200 code hides the total and appends no rows, only the end marker when
                    // page > 1.
                    llAllLayout.setVisibility(View.GONE);
                    addBaseLine();
                }
                // The adapter gets the list after every parsed reply, including non-200 ones.
                setAdapterData();
            }
        }
    }

    private void dismissLoading() {
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
        if (null != swipeRefreshLayout && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }

    }

    @Override
    public void onFailure(String url, String error) {
        dismissLoading();
    }

    /**
     * An end marker is added only after later pages; a short first page ends with no marker.
     */
    private void addBaseLine() {
        if (page != 1) {
            dataList.add(new GetTransactionEntity.DataEntity.DataListEntity(2));
        }
    }

    /**
     * Only a trailing type-1 placeholder is removed; a type-2 marker or data row at the end is
     * kept.
     */
    private void removeLastItem() {
        if (dataList.size() > 0 && dataList.get(dataList.size() - 1).getType() == 1) {
            dataList.remove(dataList.size() - 1);
        }
    }

    private void setAdapterData() {
        recyclerViewAdapter.setData(dataList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A child activity returning RESULT_OK triggers a reload from page 1.
        if (resultCode == RESULT_OK) {
            loadData();
        }
    }

    public int getPositionById(String cardId) {
        return -1;
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void onCallback() {
        page++;
        getBalance();
    }

    CustomDatePicker customDatePicker;
    TextView tv_endTime;
    TextView tv_startTime;

    /**
     * 0 when the start-date row was tapped, 1 for the end-date row; read by the date picker's
     * handler.
     */
    private int timeType = 0;

    @Override
    public void onClick(View v) {
        // Records which bound is being edited, then opens the picker at that bound's current
        // value.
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
