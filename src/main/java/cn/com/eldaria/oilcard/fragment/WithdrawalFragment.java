/*
 * Shows a paged list of the user's cancellable buy/sell orders as a header above a second paged
 * list of commission records, and lets the user cancel an order. loadData sends two DES-encrypted
 * JSON POSTs, and onResponse tells the replies apart by URL, decrypts and parses them, and appends
 * the rows to local lists before handing those lists to the adapters. Each list gets a loading row
 * (type 1) when more pages may exist, or an end row (type 2). onCallback fetches the next page
 * from the adapters' callback. A cancel click opens a confirm dialog, submits the cancellation and
 * then resets and reloads both lists through onRefresh.
 */
package cn.com.eldaria.oilcard.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.adapter.WithdrawalHeadRVAdapter;
import cn.com.eldaria.oilcard.adapter.WithdrawalRVAdapter;
import cn.com.eldaria.oilcard.base.BaseDialog;
import cn.com.eldaria.oilcard.base.BaseFragment;
import cn.com.eldaria.oilcard.base.OnAdapterCallbackListener;
import cn.com.eldaria.oilcard.custom.ConfirmDialog;
import cn.com.eldaria.oilcard.custom.DividerGridItem;
import cn.com.eldaria.oilcard.custom.LoadingDialog;
import cn.com.eldaria.oilcard.model.GetCommissionRecordsEntity;
import cn.com.eldaria.oilcard.model.GetTransactionRecord;
import cn.com.eldaria.oilcard.model.InsertUserBuyEntity;
import cn.com.eldaria.oilcard.model.RevokeBuySell;
import cn.com.eldaria.oilcard.model.RevokeBuySellEntity;
import cn.com.eldaria.oilcard.model.SubmitRevokeBuySell;
import cn.com.eldaria.oilcard.model.UserInfoEntity;
import cn.com.eldaria.oilcard.util.DesUtil;
import cn.com.eldaria.oilcard.util.OkHttpUtil;
import cn.com.eldaria.oilcard.util.PhoneUtil;
import cn.com.eldaria.oilcard.util.PreferencesUtil;
import cn.com.eldaria.oilcard.util.SharedPreferencesUtil;
import cn.com.eldaria.oilcard.util.ToastUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment acts as its own network listener, pull-to-refresh listener, click listener and
 * adapter callback, so every reply and every page request passes through the shared page counters
 * below.
 */
public class WithdrawalFragment extends BaseFragment implements OkHttpUtil.OnDataListener, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, OnAdapterCallbackListener {
    @BindView(R.id.rv_withdrawal_list)
    public RecyclerView rvWithdrawal;
    /**
     * Adapter for the nested header list of cancellable orders; its RecyclerView is placed inside
     * the outer list as a header view.
     */
    private WithdrawalHeadRVAdapter HeadAdapter;
    private RecyclerView rvHead;
    private WithdrawalRVAdapter historyRVAdapter;
    private LoadingDialog loadingDialog;
    private Gson gson = new GsonBuilder().create();
    private String userId;
    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Both ends of the record query's time range are set once in init and reused unchanged for
     * every page of commission records.
     */
    private String startingTime;
    private String endTime;
    private UserInfoEntity.DataEntity info;
    private UserInfoEntity mine;

    @Override
    protected int getViewResId() {
        return R.layout.fragment_withdrawal;
    }

    /**
     * Wires refresh, builds both lists and sets the query times; loading itself is left to
     * loadData.
     */
    @Override
    protected void init(View view) {
        Log.e("loge", "---------WithdrawalFragment-------------");
        userId = SharedPreferencesUtil.getUserId(getActivity());
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        // The header layout is inflated without a parent because historyRVAdapter adds it as a
        // header row in initRecler.
        View head = LayoutInflater.from(getActivity()).inflate(R.layout.item_head_withdrawal, null, false);
        rvHead = (RecyclerView) head.findViewById(R.id.rv_head_list);
        initRecler(head);
        adjust(rvWithdrawal, swipeRefreshLayout);
        startingTime = PhoneUtil.formatDateYMDHMS();
        endTime = PhoneUtil.formatDateYMDHMS();
    }

    public static WithdrawalFragment newINstance() {
        WithdrawalFragment buyFragment = new WithdrawalFragment();
        return buyFragment;
    }

    /**
     * Both lists use a vertical LinearLayoutManager, the same divider and the same empty-state
     * layout; the inner header list scrolls as part of the outer list.
     */
    private void initRecler(View head) {
        rvHead.setLayoutManager(new LinearLayoutManager(getActivity()));
        HeadAdapter = new WithdrawalHeadRVAdapter(getActivity(), this, this);
        rvHead.setAdapter(HeadAdapter);
        rvHead.addItemDecoration(new DividerGridItem(getActivity()));
        HeadAdapter.setEmptyView(R.layout.empty_tips);
        rvWithdrawal.setLayoutManager(new LinearLayoutManager(getActivity()));
        historyRVAdapter = new WithdrawalRVAdapter(getActivity(), this, this);
        rvWithdrawal.setAdapter(historyRVAdapter);
        historyRVAdapter.addHeaderView(head);
        rvWithdrawal.addItemDecoration(new DividerGridItem(getActivity()));
        historyRVAdapter.setEmptyView(R.layout.empty_tips);
    }

    /**
     * Enables pull-to-refresh only while the first visible child's top is at or below the list's
     * top edge, so a downward drag in the middle of the list scrolls instead of refreshing.
     */
    private void adjust(RecyclerView mRecyclerView, final SwipeRefreshLayout mSwipeRefreshLayout) {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // With no children the position counts as 0, which leaves refresh enabled.
                int topRowVerticalPosition =
                        (recyclerView == null || recyclerView.getChildCount() == 0) ?
                                0 : recyclerView.getChildAt(0).getTop();
                mSwipeRefreshLayout.setEnabled(topRowVerticalPosition >= 0);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    /**
     * Besides server rows, each list can end in one sentinel row built with type 1 (loading more)
     * or type 2 (end of list).
     */
    private List<RevokeBuySellEntity.DataBean.DataListBean> dataListHead = new ArrayList<>();
    private List<GetCommissionRecordsEntity.DataBean.DataListBean> dataListHistory = new ArrayList<>();
    /**
     * For each list, the pageIndex value is the next page that may be fetched. It becomes page + 1
     * only after a full page arrives, and onCallback fetches only while that relation holds.
     */
    private int pageIndexHead = 1;
    private int pageHead = 1;
    private int pageIndex = 1;
    private int page = 1;
    /**
     * A reply counts as possibly having more only when its row count is a non-zero multiple of
     * this size.
     */
    private int pageSize = 10;
    /**
     * Sends both first requests together; their replies may arrive in either order, and onResponse
     * routes them by URL.
     */
    @Override
    protected void loadData() {
        // Drops stale header rows before page 1 is loaded again.
        if (pageHead == 1 && dataListHead.size() > 0){
            dataListHead.clear();
        }
        // The header request takes its user id from PreferencesUtil, while the record request uses
        // userId from SharedPreferencesUtil.
        OkHttpUtil.postJson("http://api.fuelservice.example/Index.asmx/RevokeBuySell", DesUtil.encrypt(gson.toJson(new RevokeBuySell(PreferencesUtil.getUserId(getActivity()), ""+pageHead, ""+pageSize))), this);

        String json = gson.toJson(new GetTransactionRecord(userId, startingTime, endTime, ""+page, ""+pageSize, "1"));
        Log.e("loge", "---" + json);
        OkHttpUtil.postJson("http://api.fuelservice.example/Index.asmx/GetCommissionRecords", DesUtil.encrypt(json), this);
    }

    //撤单
    private void RequestWithdrawal(int position) {
        // Shows a blocking dialog, then submits the record id and flag of the header row at the
        // clicked position; dismissLoading closes the dialog on either reply or failure.
        loadingDialog = LoadingDialog.newInstance("撤单中...");
        loadingDialog.show(getActivity().getFragmentManager());
        OkHttpUtil.postJson("http://api.fuelservice.example/Index.asmx/SubmitRevokeBuySell", DesUtil.encrypt(gson.toJson(new SubmitRevokeBuySell(PreferencesUtil.getUserId(getActivity()),
                dataListHead.get(position).getRecordsId(), dataListHead.get(position).getFlag()))), this);
    }

    /**
     * An empty reply is ignored entirely, so neither the loading dialog nor the refresh spinner is
     * cleared for it.
     */
    @Override
    public void onResponse(String url, String json) {
        if (!TextUtils.isEmpty(json)) {
            String result = DesUtil.decrypt(json);
            if ("http://api.fuelservice.example/Index.asmx/RevokeBuySell".equals(url)) {
                Log.e("loge","可撤单列表："+result);
                RevokeBuySellEntity rbs = new Gson().fromJson(result, RevokeBuySellEntity.class);
                if (pageHead == 1){
                    dismissLoading();
                }
                // The old loading row is removed before new rows are appended, so at most one
                // sentinel stays at the end.
                removeLoadingItem();
                if (rbs.getCode() == 200){
                    dataListHead.addAll(rbs.getData().getDataList());
                    // Example: on page 1 with 10 rows, 10 % 10 == 0, so a loading row is added and
                    // pageIndexHead becomes 2. With 7 rows on page 2, an end row is added instead.
                    // With 7 rows on page 1, nothing is added.
                    if (rbs.getData().getDataList().size() > 0 && rbs.getData().getDataList().size() % pageSize == 0){
                        dataListHead.add(new RevokeBuySellEntity.DataBean.DataListBean(1));
                        pageIndexHead = pageHead + 1;
                    }else {
                        addBaseLine();
                    }
                }else {
                    addBaseLine();
                }
                // The whole accumulated list is passed to the adapter on every page.
                HeadAdapter.setData(dataListHead);
            } else if ("http://api.fuelservice.example/Index.asmx/SubmitRevokeBuySell".equals(url)) {//撤单
                dismissLoading();
                InsertUserBuyEntity iub = new Gson().fromJson(result, InsertUserBuyEntity.class);
                ToastUtil.initToast(getActivity(), iub.getMessage());
                // The server message is shown whatever the code; only a 200 triggers a full reload
                // of both lists from page 1.
                if (iub.getCode() == 200) {
                    onRefresh();
                }
            } else if ("http://api.fuelservice.example/Index.asmx/GetCommissionRecords".equals(url)){
                Log.e("loge","当开记录列表："+result);
                dismissLoading();
                GetCommissionRecordsEntity record = new Gson().fromJson(result, GetCommissionRecordsEntity.class);
                if (page == 1){
                    dismissLoading();
                }
                // Handles the record list in the same way as the header list, using page,
                // pageIndex and the type 1 and 2 sentinels.
                removeLoadingItem2();
                if (record.getCode() == 200){
                    dataListHistory.addAll(record.getData().getDataList());
                    if (record.getData().getDataList().size() > 0 && record.getData().getDataList().size() % pageSize == 0){
                        dataListHistory.add(new GetCommissionRecordsEntity.DataBean.DataListBean(1));
                        pageIndex = page + 1;
                    }else {
                        addBaseLine2();
                    }
                }else {
                    addBaseLine2();
                }
                historyRVAdapter.setData(dataListHistory);
            }
        }
    }

    /**
     * Safe to call more than once: it closes the loading dialog if one was ever created and stops
     * the refresh spinner.
     */
    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing())
            swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Removes the trailing row only if it is a loading row (type 1), so an end row or a data row
     * is kept.
     */
    private void removeLoadingItem(){
        if (dataListHead.size() > 0 && dataListHead.get(dataListHead.size() - 1).getType() == 1){
            dataListHead.remove(dataListHead.size() - 1);
        }
    }
    private void removeLoadingItem2(){
        if (dataListHistory.size() > 0 && dataListHistory.get(dataListHistory.size() - 1).getType() == 1){
            dataListHistory.remove(dataListHistory.size() - 1);
        }
    }

    /**
     * No end row is added on page 1, so a short or failed first page shows only its data or the
     * adapter's empty view.
     */
    private void addBaseLine(){
        if (pageHead != 1) {
            dataListHead.add(new RevokeBuySellEntity.DataBean.DataListBean(2));
        }
    }
    private void addBaseLine2(){
        if (page != 1) {
            dataListHistory.add(new GetCommissionRecordsEntity.DataBean.DataListBean(2));
        }
    }

    /**
     * Failures of any of the three requests are handled alike: the spinner and dialog are closed
     * and the error text is shown.
     */
    @Override
    public void onFailure(String url, String error) {
        dismissLoading();
        ToastUtil.initToast(getActivity(), error);
    }

    /**
     * Clears both lists and resets all four counters to 1 before reloading, so later replies start
     * appending from empty lists.
     */
    @Override
    public void onRefresh() {
        if (dataListHead.size() > 0)
            dataListHead.clear();
        if (dataListHistory.size() > 0)
            dataListHistory.clear();
        pageHead = 1; pageIndexHead = 1;
        pageIndex = 1; page = 1;
        loadData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle://撤单
                // The adapter stores the row position in the view's tag; it indexes dataListHead
                // directly.
                int position = (int) view.getTag();
                ConfirmDialog confirmDialog = ConfirmDialog.newInstance("确定要撤单吗?", "取消", "确定");
                confirmDialog.setOnItemClickListener(new BaseDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v) {
                        if (v.getId() == R.id.btn_confirmDialog) {
                            RequestWithdrawal(position);
                        }
                    }
                });
                confirmDialog.show(getActivity().getFragmentManager());
                break;
        }
    }

    /**
     * Called from the adapters and synchronized so that two quick calls cannot request the same
     * page twice.
     */
    @Override
    public synchronized void onCallback() {
        // After pageHead++, pageIndexHead equals pageHead, so further callbacks do nothing until
        // the next full page sets it ahead again. For example, pageIndexHead 2 with pageHead 1
        // fetches page 2 once.
        if (pageIndexHead == pageHead + 1){
            pageHead++;
            OkHttpUtil.postJson("http://api.fuelservice.example/Index.asmx/RevokeBuySell", DesUtil.encrypt(gson.toJson(new RevokeBuySell(PreferencesUtil.getUserId(getActivity()), ""+pageHead, ""+pageSize))), this);
        }
        // The record list follows the same one-request-per-page rule through page and pageIndex.
        if (pageIndex == page + 1){
            page ++;
            if (page == 1 && dataListHistory.size() > 0){
                dataListHistory.clear();
            }
            String json = gson.toJson(new GetTransactionRecord(userId, startingTime, endTime, ""+page, ""+pageSize, "1"));
            Log.e("loge", "---" + json);
            OkHttpUtil.postJson("http://api.fuelservice.example/Index.asmx/GetCommissionRecords", DesUtil.encrypt(json), this);
        }
    }
}
