/*
 * Shows a paged list of the stored user's withdrawal records, filtered by a type code chosen when
 * the fragment is created, with pull-to-refresh and load-more. loadData resets paging and posts
 * two encrypted requests. The first asks for the user entity; if it succeeds, a statistics request
 * follows and the user info is cached. The second asks for the first withdrawal page through
 * getData. onResponse decrypts each reply and dispatches on the request URL, appending withdrawal
 * rows to dataList followed by a loading marker row (type 1) or an end marker (type 2). The
 * adapter's onCallback advances page, and nextPage guards it so each page is requested once.
 */
package cn.com.eldaria.oilcard.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.adapter.WithdrawDetailsRVAdapter;
import cn.com.eldaria.oilcard.base.BaseFragment;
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

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

public class WithdrawDetailsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, OkHttpUtil.OnDataListener, OnAdapterCallbackListener {
    @BindView(R.id.rv_store)
    public RecyclerView recyclerView;
    @BindView(R.id.srl_store)
    public SwipeRefreshLayout swipeRefreshLayout;
    private WithdrawDetailsRVAdapter recyclerViewAdapter;
    int mineType = -1;
    private List<UserIntegralEntity.DataEntity.RowsEntity> dataList;
    private String userId;
    private int nextPage;
    private int page;
    private final int pageSize = 15;
    private Gson gson = new GsonBuilder().create();
    private String type = "default";
    /**
     * init reads this "type" argument, so it must be set before the view is built.
     */
    public static WithdrawDetailsFragment instance(int type){
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        WithdrawDetailsFragment fragment = new WithdrawDetailsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected int getViewResId() {
        return R.layout.fragment_withdraw_details;
    }

    @Override
    protected void init(View v) {
        // The local variable shadows the field, which gets the mapped string: 0 becomes "100" and
        // 1 to 3 become one less (2 gives "1"). Any other value leaves "default".
        int type = getArguments().getInt("type");
        switch (type) {
            case 0:
                this.type = "100";
                break;
            case 1:
                this.type = type - 1 + "";
                break;
            case 2:
                this.type = type - 1 + "";
                break;
            case 3:
                this.type = type - 1 + "";
                break;

        }
        userId = PreferencesUtil.getUserId(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewAdapter = new WithdrawDetailsRVAdapter(getActivity(), this);
        recyclerView.setAdapter(recyclerViewAdapter);
        recyclerView.addItemDecoration(new DividerGridItem(getActivity()));
        recyclerViewAdapter.setEmptyView(R.layout.empty_tips);
        recyclerViewAdapter.setEmptyTips(R.id.tv_emptyTips, "暂无相关数据");
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
    }

    @Override
    protected void loadData() {
        // The entity request and the first withdrawal page are sent back to back, so their replies
        // can arrive in either order. onResponse tells them apart by URL.
        OkHttpUtil.postJson("http://card.example/Index.asmx/GetEntityUser", DesUtil.encrypt(gson.toJson(new GetPageUser("整", userId))), this);
        // Both counters return to 1 and the list is emptied, or created on first load, before
        // getData runs. A refresh therefore starts over, and removeLoadingItem never sees a null
        // list.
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
        // pageSize and page are sent as strings, and type is the string mapped in init.
        OkHttpUtil.postJson("http://card.example/Index.asmx/GetPageUserWithdraw", DesUtil.encrypt(gson.toJson(new GetPageUserWithdraw(userId, "TradingAccount", pageSize + "", page + "", type))), this);
    }

    @Override
    public void onResponse(String url, String json) {
        if (!TextUtils.isEmpty(json)) {
            final String decrypt = DesUtil.decrypt(json);
            if ("http://card.example/Index.asmx/GetEntityUser".equals(url)) {
                UserInfoEntity mine = new Gson().fromJson(decrypt, UserInfoEntity.class);
                // On success, the role type from the reply feeds the statistics request, and the
                // decrypted user info is stored re-encrypted with a separate key. Otherwise the
                // spinner stops and the server message is shown.
                if (mine.getCode() == 200) {
                    OkHttpUtil.postJson("http://card.example/Index.asmx/GetToDayStatistics", DesUtil.encrypt(gson.toJson(new GetTodayStatistic(mine.getData().getRoleType(), userId))), this);
                    PreferencesUtil.saveUserInfo(getActivity(), DesUtil.encrypt(decrypt, "ZJ%$0=+1"));
                } else {
                    dismissLoading();
                    ToastUtil.initToast(getActivity(), mine.getMessage());
                }
            } else if ("http://card.example/Index.asmx/GetPageUserWithdraw".equals(url)) {
                Log.e("loge", "金豆明细: " + decrypt);
                dismissLoading();
                final UserIntegralEntity mine = new Gson().fromJson(decrypt, UserIntegralEntity.class);
                if (page == 1)
                    dismissLoading();
                // The previous page's loading marker is dropped before appending, so new rows
                // follow the real rows directly.
                removeLoadingItem();
                if (mine.getCode() == 200) {
                    dataList.addAll(mine.getData().getRows());
                    // A full page means more may follow. With pageSize 15, a 15-row page adds a
                    // loading marker and sets nextPage to page + 1, while 7 rows or none end the
                    // list.
                    if (!mine.getData().getRows().isEmpty() && mine.getData().getRows().size() % pageSize == 0) {
                        dataList.add(new UserIntegralEntity.DataEntity.RowsEntity(1));
                        nextPage = page + 1;
                    } else {
                        addBaseLine();
                    }
                } else {
                    addBaseLine();
                }
                // The whole list is handed to the adapter after every withdrawal reply, error
                // codes included.
                recyclerViewAdapter.setData(dataList);
            }
        }
    }

    private String addString(final String a, final String b) {
        Double doubleA = Double.parseDouble(a);
        Double doubleB = Double.parseDouble(b);
        Double total = doubleA + doubleB;
        return total + "";
    }

    private void dismissLoading() {
        // Only stops the pull-to-refresh spinner, and only if the bound view exists and is
        // spinning.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing())
            swipeRefreshLayout.setRefreshing(false);
    }


    @Override
    public void onFailure(String url, String error) {
        dismissLoading();
        // On a failed withdrawal page, the loading marker is removed and the list is re-set so the
        // spinner row disappears. nextPage then equals page, so onCallback will not request again
        // until a refresh.
        if ("http://card.example/Index.asmx/GetPageUserWithdraw".equals(url)) {
            removeLoadingItem();
            recyclerViewAdapter.setData(dataList);
        }
        ToastUtil.initToast(getActivity(), error);
    }

    private void removeLoadingItem() {
        // Only a trailing type 1 row is removed, and an empty list is left unchanged.
        if (dataList.size() > 0 && dataList.get(dataList.size() - 1).getType() == 1)
            dataList.remove(dataList.size() - 1);
    }

    private void addBaseLine() {
        // The end marker is added only after page 1, so a short or failed first page shows just
        // its rows or the adapter's empty view.
        if (page != 1)
            dataList.add(new UserIntegralEntity.DataEntity.RowsEntity(2));
    }

    @Override
    public synchronized void onCallback() {
        // nextPage equals page + 1 only right after a full page arrives. page++ then makes them
        // equal, so repeated callbacks before the reply are ignored. synchronized keeps two
        // callbacks from both passing the check.
        if (nextPage == page + 1) {
            page++;
            getData();
        }
    }

    @Override
    public void onRefresh() {
        // Refresh reuses loadData, which also fetches the user entity again.
        loadData();
    }
}
