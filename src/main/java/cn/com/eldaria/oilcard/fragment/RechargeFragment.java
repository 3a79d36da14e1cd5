/*
 * Shows the stored user's recharge history as a paged list with pull-to-refresh. init wires the
 * list and shows a loading dialog. loadData posts the current page request, serialised with Gson
 * and encrypted with DesUtil. onResponse decrypts the reply and appends its rows, then adds either
 * a loading marker row (type 1) after a full page or an end row (type 2). The adapter calls
 * onCallback to fetch the next page, and onRefresh restarts from page one.
 */
package cn.com.eldaria.oilcard.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.adapter.UserRechargeRVAdapter;
import cn.com.eldaria.oilcard.base.BaseFragment;
import cn.com.eldaria.oilcard.base.OnAdapterCallbackListener;
import cn.com.eldaria.oilcard.custom.DividerGridItem;
import cn.com.eldaria.oilcard.custom.LoadingDialog;
import cn.com.eldaria.oilcard.model.GetPageUserWithdraw;
import cn.com.eldaria.oilcard.model.PageUserRechargeEntity;
import cn.com.eldaria.oilcard.model.UserInfoEntity;
import cn.com.eldaria.oilcard.util.DesUtil;
import cn.com.eldaria.oilcard.util.LogeUtil;
import cn.com.eldaria.oilcard.util.OkHttpUtil;
import cn.com.eldaria.oilcard.util.PhoneUtil;
import cn.com.eldaria.oilcard.util.SharedPreferencesUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

public class RechargeFragment extends BaseFragment implements OkHttpUtil.OnDataListener,SwipeRefreshLayout.OnRefreshListener,OnAdapterCallbackListener {
    @BindView(R.id.rv_store)
    public RecyclerView recyclerView;
    @BindView(R.id.srl_store)
    public SwipeRefreshLayout swipeRefreshLayout;
    private UserRechargeRVAdapter recyclerAdapter;     //充值记录
    private LoadingDialog loadingDialog;
    private UserInfoEntity.DataEntity info;
    private String userId;
    private String startingTime,endTime;
    private List<PageUserRechargeEntity.DataEntity.RowsEntity> dataListHistory;
    private Gson gson = new GsonBuilder().create();
    /**
     * pageIndex is the page the adapter may request next, and page is the page last requested.
     * pageIndex only moves to page + 1 after a full page arrives, which is the condition
     * onCallback checks.
     */
    private int pageIndex = 1;
    private int page = 1;
    private int pageSize = 20;
    public static RechargeFragment newINstance(){
        RechargeFragment rechargeFragment = new RechargeFragment();
        return rechargeFragment;
    }
    @Override
    protected int getViewResId() {
        return R.layout.item_recycler;
    }

    @Override
    protected void init(View v) {
        // The user id is read once here and sent with every page request.
        userId = SharedPreferencesUtil.getUserId(getActivity());
        loadingDialog = LoadingDialog.newInstance("加载中...");
        // This dialog is closed by the first-page response or by onFailure.
        loadingDialog.show(getActivity().getFragmentManager());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Passing this fragment lets the adapter call onCallback when more rows are wanted.
        recyclerAdapter = new UserRechargeRVAdapter(getActivity(),this);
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
        String url = "http://api.example/Index.asmx/GetPageUserRecharge";
        // Page and size go out as strings; for example, page 2 with size 20 sends "2" and "20".
        GetPageUserWithdraw getPageUserWithdraw = new GetPageUserWithdraw(userId,page+"",pageSize+"");
        String json = gson.toJson(getPageUserWithdraw);
        LogeUtil.e("---"+json);
        // The reply comes back to onResponse or onFailure with this same url.
        OkHttpUtil.postJson(url, DesUtil.encrypt(json),this);
    }

    @Override
    public void onResponse(String url, String result) {
        // An empty body leaves the list and the adapter untouched.
        if (!TextUtils.isEmpty(result)) {
            result = DesUtil.decrypt(result);
            // Only replies to the url posted in loadData are handled.
            if ("http://api.example/Index.asmx/GetPageUserRecharge".equals(url)) {
                LogeUtil.e("充值记录："+result);
                dismissLoading();
                Gson gson = new Gson();
                PageUserRechargeEntity entity = gson.fromJson(result,PageUserRechargeEntity.class);
                if(page == 1){
                    dismissLoading();
                }
                // Both counters at 1 means a fresh load or a refresh. The list is created on first
                // use and emptied otherwise, so later pages only append.
                if(page == 1 & pageIndex == 1){
                    if(dataListHistory == null){
                        dataListHistory = new ArrayList<>();
                    }else{
                        dataListHistory.clear();
                    }
                }
                // The old loading marker is removed before rows are appended, so a new marker can
                // go back at the very end.
                removeLoadingItem();
                if(entity.getCode() == 200){
                    dataListHistory.addAll(entity.getData().getRows());
                    // A full page suggests more rows may follow. With pageSize 20, 20 rows gives
                    // 20 % 20 == 0, so a marker is added and pageIndex becomes page + 1. 7 rows,
                    // or none, falls to addBaseLine.
                    if(entity.getData().getRows().size() > 0 && entity.getData().getRows().size() % pageSize == 0){
                        dataListHistory.add(new PageUserRechargeEntity.DataEntity.RowsEntity(1));
                        pageIndex = page + 1;
                    }else {
                        addBaseLine();
                    }
                }else{
                    addBaseLine();
                }
                recyclerAdapter.setData(dataListHistory);
            }
        }
    }
    private void dismissLoading(){
        if(loadingDialog!=null){
            loadingDialog.dismiss();
        }
        if(swipeRefreshLayout!=null&&swipeRefreshLayout.isRefreshing()){
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onFailure(String url, String error) {
        LogeUtil.e("充值记录："+error);
        dismissLoading();
    }
    /** 移除加载进度条 **/
    private void removeLoadingItem() {
        if (dataListHistory.size() > 0 && dataListHistory.get(dataListHistory.size() - 1).getType() == 1) {
            dataListHistory.remove(dataListHistory.size() - 1);
        }
    }
    private void addBaseLine(){
        // The first page never gets an end row, so a short single-page list just stops.
        if(page!= 1){
            dataListHistory.add(new PageUserRechargeEntity.DataEntity.RowsEntity(2));
        }
    }

    @Override
    public synchronized void onCallback() {
        // Together with the synchronized keyword, this check sends one request per page. With page
        // 1 and pageIndex 2, page becomes 2 and a request goes out. Later callbacks see 2 != 3 and
        // do nothing until a full page resets pageIndex.
        if(pageIndex == page + 1){
            page ++;
            loadData();
        }
    }

    @Override
    public void onRefresh() {
        // Clearing the list and resetting both counters sends the next reply through the
        // first-page reset branch.
        if(dataListHistory != null && dataListHistory.size()>0){
            dataListHistory.clear();
        }
        pageIndex = 1;
        page = 1;
        loadData();
    }
}
