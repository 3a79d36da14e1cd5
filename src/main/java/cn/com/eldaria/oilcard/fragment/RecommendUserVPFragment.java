/*
 * Lists the users that GetUserTeamInfo returns for the stored user id, with pull-to-refresh.
 * loadData resets both page counters, empties the list and calls getData, which posts the request
 * encrypted with DesUtil. onResponse decrypts the reply and closes the loading dialog on page one.
 * It then appends the returned users, or adds an end row when an error reply comes past page one.
 * onCallback fetches again only when nextPage is exactly one ahead of page, and onRefresh reruns
 * loadData.
 */
package cn.com.eldaria.oilcard.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.adapter.RecommendUserRVAdapter;
import cn.com.eldaria.oilcard.base.BaseFragment;
import cn.com.eldaria.oilcard.base.OnAdapterCallbackListener;
import cn.com.eldaria.oilcard.custom.DividerGridItem;
import cn.com.eldaria.oilcard.custom.LoadingDialog;
import cn.com.eldaria.oilcard.model.GetPageUser;
import cn.com.eldaria.oilcard.model.PageUserEntity;
import cn.com.eldaria.oilcard.util.DesUtil;
import cn.com.eldaria.oilcard.util.OkHttpUtil;
import cn.com.eldaria.oilcard.util.PreferencesUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐用户页面
 */

public class RecommendUserVPFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,OkHttpUtil.OnDataListener,
        OnAdapterCallbackListener{
    @BindView(R.id.rv_store)
    public RecyclerView recyclerView;
    @BindView(R.id.srl_store)
    public SwipeRefreshLayout swipeRefreshLayout;
    private RecommendUserRVAdapter recyclerViewAdapter;
    private LoadingDialog loadingDialog;
    private String userId;
    /**
     * Holds the real users plus any marker rows, type 1 for loading and type 2 for end of list.
     * Both the response and failure paths read this list.
     */
    private List<PageUserEntity.DataEntiity> dataList;
    private int page;
    private int nextPage;
    private final int pageSize = 15;

    public static RecommendUserVPFragment newInstance() {
        RecommendUserVPFragment f = new RecommendUserVPFragment();
        return f;
    }

    @Override
    protected int getViewResId() {
        return R.layout.item_recycler;
    }

    @Override
    protected void init(View v) {
        userId = PreferencesUtil.getUserId(getActivity());
        loadingDialog = LoadingDialog.newInstance("加载中...");
        // This dialog is closed by the page-one response or by onFailure.
        loadingDialog.show(getActivity().getFragmentManager());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewAdapter = new RecommendUserRVAdapter(getActivity(), this);
        recyclerView.setAdapter(recyclerViewAdapter);
        recyclerView.addItemDecoration(new DividerGridItem(getActivity()));
        recyclerViewAdapter.setEmptyView(R.layout.empty_tips);
        recyclerViewAdapter.setEmptyTips(R.id.tv_emptyTips, "暂无数据");
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
    }

    @Override
    protected void loadData() {
        // Resetting here makes the next reply count as page one, so it closes the dialog and the
        // refresh spinner.
        page = 1;
        nextPage = 1;
        if(dataList == null){
            dataList = new ArrayList<>();
        }else{
            dataList.clear();
        }
        getData();
    }

    private void getData() {
        String url = "http://api.example/Index.asmx/GetUserTeamInfo";
        // The request body holds only the user id under the key "UserId"; no page number or size
        // is sent.
        GetPageUser getPageUser = new GetPageUser("UserId",userId);
        String json = gson.toJson(getPageUser);
        OkHttpUtil.postJson(url,DesUtil.encrypt(json),this);
    }
    /**
     * Field initialisers run at construction, so this field is ready before getData uses it even
     * though it is declared below.
     */
    private Gson gson = new GsonBuilder().create();
    @Override
    public void onResponse(String url, String result) {
        if (!TextUtils.isEmpty(result)) {
            result = DesUtil.decrypt(result);
            Log.e("loge","User: "+result);
            String urlItem = "http://api.example/Index.asmx/GetUserTeamInfo";
            // Replies to other urls are ignored.
            if (urlItem.equals(url)) {
                PageUserEntity entity = gson.fromJson(result,PageUserEntity.class);
                if(page == 1){
                    dismissLoading();
                }
                // Any trailing loading marker is removed before new users are appended.
                removeLoadingItem();
                // A 200 code appends every returned user. Any other code adds an end row, but only
                // past page one.
                if(entity.getCode() == 200){
                    dataList.addAll(entity.getData());
                }else{
                    addBaseLine();
                }
                recyclerViewAdapter.setData(dataList);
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
        dismissLoading();
        // A failure still strips the marker and republishes the list, so the adapter stops showing
        // a loading row.
        removeLoadingItem();
        recyclerViewAdapter.setData(dataList);
    }
    /**
     * 移除加载进度条
     **/
    private void removeLoadingItem() {
        if (dataList.size() > 0 && dataList.get(dataList.size() - 1).getType() == 1) {
            dataList.remove(dataList.size() - 1);
        }
    }

    private void addBaseLine() {
        if (page != 1) {
            // Type 2 marks the end-of-list row.
            dataList.add(new PageUserEntity.DataEntiity(2));
        }
    }
    @Override
    public synchronized void onCallback() {
        // Together with the synchronized keyword, this check lets only one request through. page++
        // makes the check false until nextPage is moved ahead again.
        if(nextPage == page + 1){
            page++;
            getData();
        }
    }

    @Override
    public void onRefresh() {
        // A refresh reuses loadData, which resets the counters and clears the list.
        loadData();
    }
}
