/*
 * Shows the signed-in user's pickup-application history as a paged list with pull-to-refresh.
 * loadData and onRefresh reset both page counters, show the loading dialog and request page 1.
 * Each response is decrypted, parsed and appended to dataList, which is then handed to the
 * adapter. When a full page arrives, a type-1 row is added and nextPage is set ahead of page. A
 * later onCallback from the adapter then requests that next page. The fields page, nextPage and
 * dataList are shared between the request and response paths.
 */
package cn.com.eldaria.oilcard.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.adapter.TakeHistoryRVAdapter;
import cn.com.eldaria.oilcard.base.BaseActivity;
import cn.com.eldaria.oilcard.base.OnAdapterCallbackListener;
import cn.com.eldaria.oilcard.custom.LoadingDialog;
import cn.com.eldaria.oilcard.model.GetPageUserAddress;
import cn.com.eldaria.oilcard.model.PickupApplicationEntity;
import cn.com.eldaria.oilcard.util.DesUtil;
import cn.com.eldaria.oilcard.util.LogeUtil;
import cn.com.eldaria.oilcard.util.OkHttpUtil;
import cn.com.eldaria.oilcard.util.SharedPreferencesUtil;
import cn.com.eldaria.oilcard.util.ToolBarUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

public class TakeHistoryActivity extends BaseActivity implements
        OnAdapterCallbackListener, SwipeRefreshLayout.OnRefreshListener, OkHttpUtil.OnDataListener {

    private Gson gson = new GsonBuilder().create();
    private TakeHistoryRVAdapter recyclerViewAdapter;

    @BindView(R.id.rv_store)
    public RecyclerView recyclerView;
    @BindView(R.id.srl_store)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.toolbar_text)
    public Toolbar toolbar;
    @BindView(R.id.toolbar_next)
    public TextView toolbarNext;
    @BindView(R.id.ll_TakeHistory)
    LinearLayout llTakeHistory;

    private List<PickupApplicationEntity.DataEntity.RowsEntity> dataList;
    private LoadingDialog loadingDialog;

    /**
     * Page number sent with the next request, starting at 1.
     */
    private int page;
    /**
     * Moved to page + 1 only when a full page arrives, so onCallback sends one request per page.
     * For example, page 1 returns 20 rows, which sets nextPage to 2. The next onCallback sees 2 ==
     * 1 + 1, sets page to 2 and requests page 2. A second call before the response sees 2 != 3 and
     * does nothing.
     */
    private int nextPage;

    private final int pageSize = 20;

    @Override
    protected int getViewResId() {
        return R.layout.activity_recycler_text;
    }

    @Override
    protected void init() {
        llTakeHistory.setVisibility(View.VISIBLE);
        ToolBarUtil.initToolBar(toolbar, "提货记录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        initRecycleView();
    }

    @Override
    protected void loadData() {
        loadingDialog = LoadingDialog.newInstance("加载中...");
        // Runs on every pull-to-refresh as well, so the dialog also shows then; dismissLoading
        // closes it and stops the refresh spinner.
        loadingDialog.show(getFragmentManager(), "");
        page = 1;
        nextPage = 1;
        getData();
    }

    private void initRecycleView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewAdapter = new TakeHistoryRVAdapter(this, this);
        recyclerViewAdapter.setEmptyView(R.layout.empty_tips);
        recyclerViewAdapter.setEmptyTips(R.id.tv_emptyTips, "暂时没有相关数据");
        recyclerView.setAdapter(recyclerViewAdapter);
    }

    public void getData() {
        GetPageUserAddress gclEntity = new GetPageUserAddress(SharedPreferencesUtil.getUserId(this),
                pageSize + "", page + "");
        // The body is the request entity as JSON, encrypted by DesUtil; the reply comes back to
        // onResponse or onFailure on this activity.
        OkHttpUtil.postJson("http://card.example/Index.asmx/GetPickupApplication", DesUtil.encrypt(gson.toJson(gclEntity)), this);
    }

    @Override
    public synchronized void onCallback() {
        if (nextPage == page + 1) {
            page += 1;
            getData();
        }
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onFailure(String url, String error) {
        dismissLoading();
    }

    @Override
    public void onResponse(String url, String json) {
        dismissLoading();
        // An empty reply leaves the list as it was, but the dialog is already closed.
        if (TextUtils.isEmpty(json)) return;
        json = DesUtil.decrypt(json);
        if ("http://card.example/Index.asmx/GetPickupApplication".equals(url)) {
            LogeUtil.e("提货记录" + json);
            PickupApplicationEntity gclEntity = gson.fromJson(json,
                    PickupApplicationEntity.class);
            // Only the first page after loadData clears the list, so a refresh replaces the rows
            // instead of adding to them.
            if (page == 1 && nextPage == 1) {
                if (dataList == null) dataList = new ArrayList<>();
                else dataList.clear();
            }
            // Drops the trailing type-1 row left by the previous page, so it never ends up in the
            // middle of the list.
            if (!dataList.isEmpty() && dataList.get(dataList.size() - 1).getType() == 1) dataList.remove(dataList.size() - 1);
            if (gclEntity.getCode() == 200) {
                dataList.addAll(gclEntity.getData().getRows());
                // The size is checked after the footer is removed. With 40 rows after page 2, 40 %
                // 20 == 0, so a footer is added. With 35 rows the end footer is used instead. An
                // empty page also ends the list.
                if (!gclEntity.getData().getRows().isEmpty() && dataList.size() % pageSize == 0) {
                    // row type 1: "load more" footer
                    dataList.add(new PickupApplicationEntity.DataEntity.RowsEntity(1));
                    nextPage = page + 1;
                } else addBaseLine();
            } else addBaseLine();
            recyclerViewAdapter.setData(dataList);
        }
    }

    // row type 2: end-of-list footer
    private void addBaseLine() {
        // On page 1 no end row is added, so a short single page, or a failed first request, shows
        // only its rows or the empty view.
        if (page != 1)
            dataList.add(new PickupApplicationEntity.DataEntity.RowsEntity(2));
    }

}
