/*
 * Lists the user's revocable buy and sell records page by page in a RecyclerView with
 * pull-to-refresh, and revokes a record after the user confirms in a dialog. Paging uses sentinel
 * rows: a full page appends a type 1 loading row and sets the next page index, so that onCallback
 * can advance the page counter and call loadData again. A short or failed page after the first
 * gets a type 2 baseline row instead. Every request body is DES-encrypted JSON, and onResponse
 * tells replies apart by url; a second set of fields pages commission records in the same way.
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
import cn.com.eldaria.oilcard.adapter.MyTransactionRVAdapter;
import cn.com.eldaria.oilcard.adapter.WithdrawalRVAdapter;
import cn.com.eldaria.oilcard.base.BaseActivity;
import cn.com.eldaria.oilcard.base.BaseDialog;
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
import cn.com.eldaria.oilcard.util.ToolBarUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

public class MyTransactionActivity extends BaseActivity implements OkHttpUtil.OnDataListener, SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener,OnAdapterCallbackListener {
    @BindView(R.id.toolbar_text)
    public Toolbar toolbar;
    @BindView(R.id.rv_head_list)
    public RecyclerView rvHead;
    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;
    private LoadingDialog loadingDialog;
    private Gson gson = new GsonBuilder().create();
    /**
     * Built with this activity for each constructor argument, so onClick and onCallback are the
     * entry points it can reach.
     */
    private MyTransactionRVAdapter HeadAdapter;//可撤单
    private UserInfoEntity mine;
    private List<RevokeBuySellEntity.DataBean.DataListBean> dataListHead = new ArrayList<>();//可撤单
    /**
     * pageHead is the page last requested; pageIndexHead becomes pageHead + 1 only after a full
     * page arrives. For example, page 1 returns 10 rows, pageIndexHead becomes 2, and the next
     * onCallback raises pageHead to 2 and requests page 2.
     */
    private int pageIndexHead = 1, pageHead = 1;//可撤单

    private WithdrawalRVAdapter historyRVAdapter;//当开记录
    private List<GetCommissionRecordsEntity.DataBean.DataListBean> dataListHistory = new ArrayList<>();//当开记录
    /**
     * The same pair for commission records: page is the page last requested and pageIndex the next
     * page allowed.
     */
    private int pageIndex = 1, page = 1;//当开记录

    /**
     * A page counts as full, meaning more rows may follow, when its row count is a nonzero
     * multiple of this size.
     */
    private int pageSize = 10;//每页数
    private UserInfoEntity.DataEntity info;
    /**
     * startingTime and endTime are set in init and sent with each commission record request.
     */
    private String userId,startingTime,endTime;

    @Override
    protected int getViewResId() {
        return R.layout.activity_my_transaction;
    }

    @Override
    protected void init() {
        ToolBarUtil.initToolBar(toolbar, "我的交易", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        Log.e("loge", "---------WithdrawalFragment-------------");
        // Commission record requests use this id from SharedPreferencesUtil, while the revocable
        // list and revoke requests read PreferencesUtil.
        userId = SharedPreferencesUtil.getUserId(this);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        initRecler();

        // Both bounds get the same current time string.
        startingTime = PhoneUtil.formatDateYMDHMS();
        endTime = PhoneUtil.formatDateYMDHMS();
    }

    private void initRecler() {
        rvHead.setLayoutManager(new LinearLayoutManager(this));//可撤单
        HeadAdapter = new MyTransactionRVAdapter(this,MyTransactionActivity.this,this);//可撤单
        rvHead.setAdapter(HeadAdapter);//可撤单
        rvHead.addItemDecoration(new DividerGridItem(MyTransactionActivity.this));//可撤单
        // The layout the adapter shows when the list has no rows.
        HeadAdapter.setEmptyView(R.layout.empty_tips);//可撤单
    }

    /**
     * Enables pull-to-refresh only while the first child's top is at or below the list's top edge,
     * so a downward swipe in mid-list scrolls instead of refreshing; an empty list counts as being
     * at the top.
     */
    private void adjust(RecyclerView mRecyclerView, final SwipeRefreshLayout mSwipeRefreshLayout) {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                mSwipeRefreshLayout.setEnabled(topRowVerticalPosition >= 0);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    @Override
    protected void loadData() {
        // Old rows are cleared only when page 1 is fetched, so a reload starts empty and later
        // pages append to what is already there.
        if (pageHead == 1 && dataListHead.size() > 0) {//可撤单
            dataListHead.clear();
        }
        // The page number and page size go as strings inside RevokeBuySell; the reply is handled
        // in the first branch of onResponse.
        OkHttpUtil.postJson("http://card.example/Index.asmx/RevokeBuySell", DesUtil.encrypt(gson.toJson(new RevokeBuySell(PreferencesUtil.getUserId(MyTransactionActivity.this), pageHead + "", pageSize + ""))), this);//可撤单
    }

    //可撤单
    private void RequestWithdrawal(int position) {
        // The loading dialog stays up until dismissLoading runs on the reply or on a failure; the
        // record id and flag of the row at position identify the record to revoke.
        loadingDialog = LoadingDialog.newInstance("撤单中...");
        loadingDialog.show(getFragmentManager());
        OkHttpUtil.postJson("http://card.example/Index.asmx/SubmitRevokeBuySell", DesUtil.encrypt(gson.toJson(new SubmitRevokeBuySell(PreferencesUtil.getUserId(MyTransactionActivity.this),
                dataListHead.get(position).getRecordsId(), dataListHead.get(position).getFlag()))), this);
    }

    @Override
    public void onResponse(String url, String json) {
        if (!TextUtils.isEmpty(json)) {
            // Decrypted before the url checks, so every branch works on plain JSON.
            String decrypt = DesUtil.decrypt(json);
            if ("http://card.example/Index.asmx/RevokeBuySell".equals(url)) {
                Log.e("loge", "可撤单列表：" + decrypt);
                RevokeBuySellEntity rbs = new Gson().fromJson(decrypt, RevokeBuySellEntity.class);
                // The dialog and refresh spinner are closed only for page 1; later pages leave
                // them as they are.
                if (pageHead == 1) {//可撤单
                    dismissLoading();
                }
                // The loading row left from the previous page is removed before new rows are
                // added, so at most one sentinel ends the list.
                removeLoadingItem();
                if (rbs.getCode() == 200) {
                    dataListHead.addAll(rbs.getData().getDataList());
                    // With pageSize 10: 10 rows add a loading row and allow page 2, and 20 rows
                    // would count as full as well; 7 or 0 rows end the list with a baseline row,
                    // except on page 1.
                    if (rbs.getData().getDataList().size() > 0 && rbs.getData().getDataList().size() % pageSize == 0) {
                        dataListHead.add(new RevokeBuySellEntity.DataBean.DataListBean(1));//添加loading
                        pageIndexHead = pageHead + 1;
                    } else {
                        addBaseLine();
                    }
                } else {
                    addBaseLine();
                }
                // The adapter receives the whole list each time, including any sentinel row at the
                // end.
                HeadAdapter.setData(dataListHead);
            } else if ("http://card.example/Index.asmx/SubmitRevokeBuySell".equals(url)) {
                dismissLoading();
                InsertUserBuyEntity iub = new Gson().fromJson(decrypt, InsertUserBuyEntity.class);
                ToastUtil.initToast(MyTransactionActivity.this, iub.getMessage());
                // On success both lists and all counters are reset and page 1 is fetched again.
                if (iub.getCode() == 200) {
                    onRefresh();
                }
            } else if ("http://card.example/Index.asmx/GetCommissionRecords".equals(url)) {
                // Commission records follow the same sentinel scheme, using page, pageIndex and
                // dataListHistory.
                Log.e("loge", "当开记录列表：" + decrypt);
                dismissLoading();
                GetCommissionRecordsEntity record = new Gson().fromJson(decrypt, GetCommissionRecordsEntity.class);
                if (page == 1) {
                    dismissLoading();
                }
                removeLoadingItem2();
                if (record.getCode() == 200) {
                    dataListHistory.addAll(record.getData().getDataList());
                    if (record.getData().getDataList().size() > 0 && record.getData().getDataList().size() % pageSize == 0) {
                        dataListHistory.add(new GetCommissionRecordsEntity.DataBean.DataListBean(1));//添加loading
                        pageIndex = page + 1;
                    } else {
                        addBaseLine2();
                    }
                } else {
                    addBaseLine2();
                }
                historyRVAdapter.setData(dataListHistory);
            }
        }
    }

    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Type 1 marks the loading sentinel; only the last element is checked because that is the only
     * place one is added.
     */
    private void removeLoadingItem() {
        if (dataListHead.size() > 0 && dataListHead.get(dataListHead.size() - 1).getType() == 1) {
            dataListHead.remove(dataListHead.size() - 1);
        }
    }
    private void removeLoadingItem2() {
        if (dataListHistory.size() > 0 && dataListHistory.get(dataListHistory.size() - 1).getType() == 1) {
            dataListHistory.remove(dataListHistory.size() - 1);
        }
    }

    /**
     * Type 2 marks the end-of-list baseline row. A first page that ends the list gets none, so a
     * short single page shows only its rows or the empty view.
     */
    private void addBaseLine() {//底部横线标志
        if (pageHead != 1) {//可撤单
            dataListHead.add(new RevokeBuySellEntity.DataBean.DataListBean(2));
        }
    }
    private void addBaseLine2() {//底部横线标志
        if (page != 1) {
            dataListHistory.add(new GetCommissionRecordsEntity.DataBean.DataListBean(2));
        }
    }

    /**
     * synchronized stops two quick calls from both advancing the same counter. Each block runs
     * only while its next-page index is one ahead of its page counter, and the increment makes
     * them equal, so a repeated call does nothing until that page's reply raises the index again.
     */
    @Override
    public synchronized void onCallback() {
        if (pageIndexHead == pageHead + 1) {
            pageHead++;
            loadData();
        }
        if (pageIndex == page + 1) {
            page++;
            if (page == 1 && dataListHistory.size() > 0) {//可撤单
                dataListHead.clear();
            }
            // The time range and paging values are sent as strings, and the plain JSON is logged
            // before it is encrypted.
            String json = gson.toJson(new GetTransactionRecord(userId, startingTime, endTime, page + "", pageSize + "", "1"));
            Log.e("loge", "---" + json);
            OkHttpUtil.postJson("http://card.example/Index.asmx/GetCommissionRecords", DesUtil.encrypt(json), this);
        }
    }

    /**
     * A failed request closes the dialog and spinner and shows a toast, but leaves lists and
     * counters as they were; since the next-page index never advanced, paging stays stopped until
     * a refresh.
     */
    @Override
    public void onFailure(String url, String error) {
        dismissLoading();
        ToastUtil.initToast(MyTransactionActivity.this, "网络请求失败");

    }

    /**
     * Clears both lists and sets all four counters back to page 1 before loading, which is also
     * how a successful revoke reloads the list.
     */
    @Override
    public void onRefresh() {
        if (dataListHead.size() > 0) {//可撤单
            dataListHead.clear();
        }
        if (dataListHistory.size() > 0) {//当开记录
            dataListHistory.clear();
        }
        pageHead = 1;
        pageIndexHead = 1;//可撤单
        pageIndex = 1;
        page = 1;
        loadData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancle:
                // The row position is read from the view's tag and unboxed as an Integer; a null
                // tag or a tag of another type throws.
                final int position = (int) v.getTag();
                final ConfirmDialog confirmDialog = ConfirmDialog.newInstance("确定要撤单吗?", "取消", "确定");
                confirmDialog.setOnItemClickListener(new BaseDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v) {
                        // Only the confirm button starts the revoke; any other button does nothing
                        // here.
                        if (v.getId() == R.id.btn_confirmDialog) {
                            RequestWithdrawal(position);
                        }
                    }
                });
                confirmDialog.show(getFragmentManager());
                break;
        }
    }
}
