/*
 * Shows the stored user's withdrawal history as a paged list with pull-to-refresh and load-more,
 * always requesting type "100". loadData posts an encrypted request for the current page.
 * onResponse decrypts the reply and creates or clears dataListHistory when both counters are 1. It
 * then appends the rows, followed by a loading marker (type 1) if a full page of 20 arrived or an
 * end marker (type 2) otherwise. The adapter's onCallback moves to the next page, and onRefresh
 * resets both counters and the list before reloading.
 */
package cn.com.eldaria.oilcard.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.adapter.UserWithdrawRVAdapter;
import cn.com.eldaria.oilcard.base.BaseFragment;
import cn.com.eldaria.oilcard.base.OnAdapterCallbackListener;
import cn.com.eldaria.oilcard.custom.DividerGridItem;
import cn.com.eldaria.oilcard.custom.LoadingDialog;
import cn.com.eldaria.oilcard.model.GetPageUserWithdraw;
import cn.com.eldaria.oilcard.model.PageUserWithdrawEntity;
import cn.com.eldaria.oilcard.model.UserInfoEntity;
import cn.com.eldaria.oilcard.util.DesUtil;
import cn.com.eldaria.oilcard.util.LogeUtil;
import cn.com.eldaria.oilcard.util.OkHttpUtil;
import cn.com.eldaria.oilcard.util.PhoneUtil;
import cn.com.eldaria.oilcard.util.SharedPreferencesUtil;
import cn.com.eldaria.oilcard.util.ToastUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

public class WithdrawFragment extends BaseFragment implements OkHttpUtil.OnDataListener, SwipeRefreshLayout.OnRefreshListener, OnAdapterCallbackListener {
    @BindView(R.id.rv_store)
    public RecyclerView recyclerView;
    @BindView(R.id.srl_store)
    public SwipeRefreshLayout swipeRefreshLayout;
    private Gson gson = new GsonBuilder().create();
    private UserWithdrawRVAdapter recyclerAdapter;
    private String startingTime;
    private String endTime;
    private LoadingDialog loadingDialog;
    private UserInfoEntity.DataEntity info;
    private String userId;
    private int pageIndex = 1;//下一页页码
    private int page = 1;//当前页
    private int pageSize = 20;
    private List<PageUserWithdrawEntity.DataEntity.RowsEntity> dataListHistory;

    public static WithdrawFragment newINstance() {
        WithdrawFragment myOrderFragment = new WithdrawFragment();
        return myOrderFragment;
    }

    @Override
    protected int getViewResId() {
        return R.layout.item_recycler;
    }

    @Override
    protected void init(View v) {
        userId = SharedPreferencesUtil.getUserId(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerAdapter = new UserWithdrawRVAdapter(getActivity(), this);
        recyclerView.setAdapter(recyclerAdapter);
        recyclerView.addItemDecoration(new DividerGridItem(getActivity()));
        recyclerAdapter.setEmptyView(R.layout.empty_tips);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);

        startingTime = PhoneUtil.formatDateYMDHMS();
        endTime = PhoneUtil.formatDateYMDHMS();
        pageIndex = 1;
        page = 1;
    }

    @Override
    protected void loadData() {
        // The same method serves the first load, load-more and refresh, and only page changes
        // between them.
        String json = gson.toJson(new GetPageUserWithdraw(userId, "TradingAccount", pageSize + "", page + "", "100"));
        LogeUtil.e("---" + json);
        OkHttpUtil.postJson("http://card.example/Index.asmx/GetPageUserWithdraw", DesUtil.encrypt(json), this);
    }

    @Override
    public void onResponse(String url, String json) {
        if (!TextUtils.isEmpty(json)) {
            json = DesUtil.decrypt(json);
            if ("http://card.example/Index.asmx/GetPageUserWithdraw".equals(url)) {
                LogeUtil.e("提现记录：" + json);
                dismissLoading();
                PageUserWithdrawEntity mine = new Gson().fromJson(json, PageUserWithdrawEntity.class);
                if (page == 1)
                    dismissLoading();
                // The list is created only here, when both counters are 1, so it stays null until
                // the first page-1 reply, which is why onFailure checks for null. The
                // non-short-circuit & evaluates both sides but gives the same result as && for
                // booleans.
                if (page == 1 & pageIndex == 1) {
                    if (dataListHistory == null)
                        dataListHistory = new ArrayList<>();
                    else
                        dataListHistory.clear();
                }
                // The old loading marker is dropped first, so appended rows follow the real ones.
                removeLoadingItem();
                if (mine.getCode() == 200) {
                    dataListHistory.addAll(mine.getData().getRows());
                    // With pageSize 20, a 20-row page adds a loading marker and sets pageIndex to
                    // page + 1 (page 1 gives 2). A page of 13 rows or none ends the list.
                    if (mine.getData().getRows().size() > 0 && mine.getData().getRows().size() % pageSize == 0) {
                        dataListHistory.add(new PageUserWithdrawEntity.DataEntity.RowsEntity(1));
                        pageIndex = page + 1;
                    } else {
                        addBaseLine();
                    }
                } else {
                    addBaseLine();
                }
                recyclerAdapter.setData(dataListHistory);
            }
        }
    }

    private void dismissLoading() {
        // The dialog is dismissed only if one exists, and the spinner is stopped only while it is
        // refreshing.
        if (loadingDialog != null)
            loadingDialog.dismiss();
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing())
            swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onFailure(String url, String error) {
        dismissLoading();
        // The list may still be null if no page-1 reply has arrived, so it is touched only when
        // present.
        if (dataListHistory != null) {
            removeLoadingItem();
            recyclerAdapter.setData(dataListHistory);
        }
        // The toast is shown only while attached to an activity and only with a non-empty message.
        if (getActivity() != null && !TextUtils.isEmpty(error))
            ToastUtil.initToast(getActivity(), error);
    }

    private void removeLoadingItem() {
        // Only a trailing type 1 row is removed, and an empty list is left unchanged.
        if (dataListHistory.size() > 0 && dataListHistory.get(dataListHistory.size() - 1).getType() == 1)
            dataListHistory.remove(dataListHistory.size() - 1);
    }

    private void addBaseLine() {
        // The end marker is added only after page 1, so a short or failed first page shows just
        // its rows or the empty view.
        if (page != 1)
            dataListHistory.add(new PageUserWithdrawEntity.DataEntity.RowsEntity(2));
    }

    @Override
    public synchronized void onCallback() {
        // The check passes only right after a full page. page++ then makes page equal pageIndex,
        // so repeated callbacks before the reply are ignored. synchronized stops two callbacks
        // from both passing.
        if (pageIndex == page + 1) {
            page++;
            loadData();
        }
    }

    @Override
    public void onRefresh() {
        // Clearing here and resetting both counters to 1 sends the next reply through the page-1
        // branch, so stale rows and markers are not kept.
        if (dataListHistory != null && dataListHistory.size() > 0)
            dataListHistory.clear();
        pageIndex = 1;
        page = 1;
        loadData();
    }

}
