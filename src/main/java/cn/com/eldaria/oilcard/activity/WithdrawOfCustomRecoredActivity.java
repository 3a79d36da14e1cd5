/*
 * Shows the user's withdrawal records as a paged list with pull-to-refresh. loadData resets to
 * page 1 and requests the user entity and the first page. A successful user reply also requests
 * today's statistics and caches the user JSON. A full page appends a loading row of type 1 and
 * sets nextPage; the adapter's onCallback then fetches that page. The flags requesting and
 * refreshPending serialize the two: a refresh made while a page request is in flight waits for
 * that reply, throws it away, and then reloads.
 */
package cn.com.eldaria.oilcard.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.adapter.WithdrawOfCustomRecoredRVAdapter;
import cn.com.eldaria.oilcard.base.BaseActivity;
import cn.com.eldaria.oilcard.base.OnAdapterCallbackListener;
import cn.com.eldaria.oilcard.custom.DividerGridItem;
import cn.com.eldaria.oilcard.model.GetPageUser;
import cn.com.eldaria.oilcard.model.GetPageUserWithdraw;
import cn.com.eldaria.oilcard.model.GetTodayStatistic;
import cn.com.eldaria.oilcard.model.UserInfoEntity;
import cn.com.eldaria.oilcard.model.UserIntegralEntity;
import cn.com.eldaria.oilcard.util.DesUtil;
import cn.com.eldaria.oilcard.util.OkHttpUtil;
import cn.com.eldaria.oilcard.util.PreferencesUtil;
import cn.com.eldaria.oilcard.util.ToastUtil;
import cn.com.eldaria.oilcard.util.ToolBarUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

public class WithdrawOfCustomRecoredActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, OkHttpUtil.OnDataListener, OnAdapterCallbackListener {

    @BindView(R.id.toolbar_text)
    Toolbar toolbar;
    @BindView(R.id.rv_store)
    public RecyclerView recyclerView;
    @BindView(R.id.srl_store)
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Holds the record rows plus marker rows: type 1 is the trailing loading row and type 2 is the
     * end-of-list line.
     */
    private List<UserIntegralEntity.DataEntity.RowsEntity> dataList;

    int mineType = -1;

    private WithdrawOfCustomRecoredRVAdapter recyclerViewAdapter;
    /**
     * page is the page last requested. nextPage equals page + 1 only after a full page, which lets
     * onCallback advance.
     */
    private int page;
    private int nextPage;
    private final int pageSize = 15;
    /**
     * requesting is true while a page request is in flight; refreshPending records a refresh made
     * during that time.
     */
    private boolean requesting;
    private boolean refreshPending;

    private String userId;
    private Gson gson =new GsonBuilder().create();
    @Override
    protected int getViewResId() {
        return R.layout.activity_withdrawl_custom_recored;
    }
    @Override
    protected void init() {
        ToolBarUtil.init(toolbar, "提现记录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        userId = PreferencesUtil.getUserId(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewAdapter = new WithdrawOfCustomRecoredRVAdapter(this,this);
        recyclerView.setAdapter(recyclerViewAdapter);
        recyclerView.addItemDecoration(new DividerGridItem(this));
        recyclerViewAdapter.setEmptyView(R.layout.empty_tips);
        recyclerViewAdapter.setEmptyTips(R.id.tv_emptyTips, "暂无相关数据");
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
    }
    @Override
    protected void loadData() {
        // A refresh during an in-flight page request is only recorded here; replayRefresh runs it
        // when that reply arrives.
        if (requesting) {
            refreshPending = true;
            return;
        }
        OkHttpUtil.postJson("http://api.service.example/Index.asmx/GetEntityUser", DesUtil.encrypt(gson.toJson(new GetPageUser("整", userId))),this);

        // Resets paging and empties the list in place, so the adapter's list object stays the
        // same.
        page = 1;
        nextPage = 1;
        if (dataList == null) {
            dataList = new ArrayList<>();
        } else {
            dataList.clear();
        }
        getData();
    }
    private void getData() {
            // Set before posting, and cleared by replayRefresh on the reply or failure.
            requesting = true;
            OkHttpUtil.postJson("http://api.service.example/Index.asmx/GetPageUserWithdraw", DesUtil.encrypt(gson.toJson(new GetPageUserWithdraw(userId, "MallAccount", pageSize+"", page+"", "100"))), this);
    }
    @Override
    public void onResponse(String url, String json) {
        // Every page reply first clears requesting. If a refresh was pending, this now-stale page
        // is dropped and loadData runs again.
        if ("http://api.service.example/Index.asmx/GetPageUserWithdraw".equals(url) && replayRefresh()) {
            return;
        }
        if (!TextUtils.isEmpty(json)){
            json= DesUtil.decrypt(json);
            if ("http://api.service.example/Index.asmx/GetEntityUser".equals(url)){
                UserInfoEntity mine= new Gson().fromJson(json,UserInfoEntity.class);
                if (mine.getCode() == 200) {//请求成功

                    // Today's statistics are requested with the role type from this reply and the
                    // userId.
                    OkHttpUtil.postJson("http://api.service.example/Index.asmx/GetToDayStatistics",DesUtil.encrypt(gson.toJson(new GetTodayStatistic(mine.getData().getRoleType(),userId))),this);

                    PreferencesUtil.saveUserInfo(this, DesUtil.encrypt(json, "ZJ%$0=+1"));
                }else {
                    dismissLoading();
                    ToastUtil.initToast(this, mine.getMessage());
                }
            }else if ("http://api.service.example/Index.asmx/GetPageUserWithdraw".equals(url)){
                Log.e("loge", "消费余额明细: "+json);

                dismissLoading();
                UserIntegralEntity userIntegralEntity = new Gson().fromJson(json, UserIntegralEntity.class);
                if (page==1){
                    dismissLoading();

                }
                // Removes the previous loading row before new rows are appended.
                removeLoadingItem();

                if (userIntegralEntity.getCode()==200) {

                    dataList.addAll(userIntegralEntity.getData().getRows());

                    // Example with pageSize 15: 15 rows add a loading row and set nextPage to page
                    // + 1. 7 rows, or 0, end paging, and an end line is added only when page is
                    // past 1.
                    if (userIntegralEntity.getData().getRows().size() > 0 && userIntegralEntity.getData().getRows().size() % pageSize == 0) {
                        dataList.add(new UserIntegralEntity.DataEntity.RowsEntity(1));
                        nextPage = page + 1;
                    } else {
                        addBaseLine();
                    }
                }else {
                    addBaseLine();
                }

                recyclerViewAdapter.setData(dataList);
            }
        }
    }
    /**
     * Parses both strings as doubles and returns the sum as a string, e.g. "1.5" and "2" give
     * "3.5"; unparsable input throws NumberFormatException.
     */
    private String addString(String a,String b){
        Double i = Double.parseDouble(a); //将字符串a转化为Double
        Double j = Double.parseDouble(b); //将字符串b转化为Double
        Double k = (i + j);
        return k + "";            //直接返回字符串和为k
    }

    /**
     * Only stops the refresh spinner; this screen has no loading dialog.
     */
    private void dismissLoading() {
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onFailure(String url, String error) {
        // A failed page request also clears requesting and can replay a pending refresh. Otherwise
        // it drops the loading row so the list stops showing one.
        if ("http://api.service.example/Index.asmx/GetPageUserWithdraw".equals(url)) {
            if (replayRefresh()) {
                return;
            }
            removeLoadingItem();
            recyclerViewAdapter.setData(dataList);
        }
        dismissLoading();
        // The raw error text is shown for any failed request.
        ToastUtil.initToast(this, error);
    }

    /**
     * Clears requesting, then runs a pending refresh if there is one. Returns true when it did, so
     * the caller skips the current reply.
     */
    private boolean replayRefresh() {
        requesting = false;
        if (refreshPending) {
            refreshPending = false;
            loadData();
            return true;
        }
        return false;
    }

    private void removeLoadingItem() {
        if (dataList.size() > 0 && dataList.get(dataList.size() - 1).getType() == 1) {
            dataList.remove(dataList.size() - 1);
        }
    }
    /**
     * No end line on page 1, so a single short list ends without a marker.
     */
    private void addBaseLine() {
        if (page != 1) {
            dataList.add(new UserIntegralEntity.DataEntity.RowsEntity(2));
        }
    }
    @Override
    public synchronized void onCallback() {
        if (nextPage == page + 1) {
            page++;
            getData();
        }
    }
    @Override
    public void onRefresh() {
        loadData();
    }
}
