/*
 * Loads the news list from a paged, DES-encrypted JSON endpoint into a RecyclerView with
 * pull-to-refresh. init builds the views and shows a loading dialog. loadData resets paging and
 * posts the first request, and onResponse decrypts, parses and rebuilds dataList. Placeholder rows
 * mark paging state: a type-1 row ends the list while more may follow, and a type-2 row is a
 * closing line. The adapter's onCallback asks for the next page only after a full page has
 * arrived.
 */
package cn.com.eldaria.oilcard.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.activity.H5Activity;
import cn.com.eldaria.oilcard.adapter.AnnouncementRVAdapter;
import cn.com.eldaria.oilcard.base.AbsRecyclerViewAdapter;
import cn.com.eldaria.oilcard.base.BaseFragment;
import cn.com.eldaria.oilcard.base.OnAdapterCallbackListener;
import cn.com.eldaria.oilcard.custom.DividerGridItem;
import cn.com.eldaria.oilcard.custom.LoadingDialog;
import cn.com.eldaria.oilcard.model.GetNews;
import cn.com.eldaria.oilcard.model.NewsEntity;
import cn.com.eldaria.oilcard.util.DesUtil;
import cn.com.eldaria.oilcard.util.LogeUtil;
import cn.com.eldaria.oilcard.util.OkHttpUtil;
import cn.com.eldaria.oilcard.util.PreferencesUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻公告
 */

public class AnnouncementFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, OkHttpUtil.OnDataListener, OnAdapterCallbackListener, AbsRecyclerViewAdapter.OnItemClickListener {

    @BindView(R.id.toolbar_icon)
    public  Toolbar toolbar;
    @BindView(R.id.srl_store)
    public  SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rv_store)
    public  RecyclerView recyclerView;
    private AnnouncementRVAdapter recyclerViewAdapter;
    /**
     * page is the page last requested; nextPage is raised to page + 1 only when a full page
     * arrives, and that is what lets onCallback fetch more.
     */
    private int page = 1;
    private int nextPage = 1;
    /**
     * A response holding a non-zero multiple of 500 rows is treated as possibly having more.
     */
    private final int pageSize = 500;

    private Gson gson = new GsonBuilder().create();
    private String userId;
    private LoadingDialog loadingDialog;

    private List<NewsEntity.DataEntity.RowsEntity> dataList;

    @Override
    protected int getViewResId() {
        return R.layout.activity_recycler;
    }

    public static  AnnouncementFragment newInstance() {
        return new AnnouncementFragment();
    }

    @Override
    protected void init(View v) {
        toolbar.setVisibility(View.GONE);
        userId = PreferencesUtil.getUserId(getActivity());

        loadingDialog = LoadingDialog.newInstance("加载中...");
        loadingDialog.show(getActivity().getFragmentManager());

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewAdapter = new AnnouncementRVAdapter(getActivity());
        recyclerView.setAdapter(recyclerViewAdapter);
        recyclerViewAdapter.setOnItemClickListener(this);
        recyclerView.addItemDecoration(new DividerGridItem(getActivity()));
        recyclerViewAdapter.setEmptyView(R.layout.empty_tips);
        recyclerViewAdapter.setEmptyTips(R.id.tv_emptyTips,"暂无数据");
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
    }

    @Override
    protected void loadData() {
        // Resetting both counters makes the next response clear the list and keeps onCallback idle
        // until a full page returns.
        page = 1;
        nextPage = 1;
        getData();
    }


    private void getData() {
        // The body is the GetNews object serialised to JSON and encrypted with DesUtil; the third
        // field is always sent as "2".
        OkHttpUtil.postJson("http://card.example/Index.asmx/GetPageNews", DesUtil.encrypt(gson.toJson(new GetNews(page + "", pageSize+"", "2"))), this);
    }

    @Override
    public void onResponse(String url, String json) {
        if (!TextUtils.isEmpty(json)) {
            json = DesUtil.decrypt(json);
            LogeUtil.e("loge", json);
            if ("http://card.example/Index.asmx/GetPageNews".equals(url)) {
                NewsEntity result = gson.fromJson(json, NewsEntity.class);
                // On the first page the list is created or emptied and both loading indicators are
                // closed, while later pages append.
                if(page == 1){
                    if(dataList == null){
                        dataList = new ArrayList<>();
                    }else {
                        dataList.clear();
                    }
                    dismissLoading();
                }
                // Drops the trailing type-1 placeholder from the previous page before new rows are
                // added.
                removeLoadingItem();
                if(result.getCode() == 200){
                    dataList.addAll(result.getData().getRows());
                    // For example, 500 rows gives 500 % 500 == 0, so a type-1 row is appended and
                    // nextPage becomes page + 1, whereas 120 or 0 rows ends paging with a base
                    // line.
                    if(result.getData().getRows().size() > 0 && result.getData().getRows().size() % pageSize == 0){//判断是否还有数据
                        dataList.add(new NewsEntity.DataEntity.RowsEntity(1));
                        nextPage = page + 1;
                    }else{
                        addBaseLine();
                    }
                }else{
                    addBaseLine();
                }
                recyclerViewAdapter.setData(dataList);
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

    @Override
    public void onFailure(String url, String error) {
        // Only the indicators stop. After a failed later page nextPage equals page, so onCallback
        // requests nothing until a refresh.
        dismissLoading();

    }

    private void removeLoadingItem() {
        if (dataList.size() > 0 && dataList.get(dataList.size() - 1).getType() == 1) {
            dataList.remove(dataList.size() - 1);
        }
    }

    private void addBaseLine(){
        // The closing line is added only after page 1, so a single short first page shows no end
        // marker.
        if(page != 1){
            dataList.add(new NewsEntity.DataEntity.RowsEntity(2));//线
        }
    }

    @Override
    public synchronized void onCallback() {
        if(nextPage == page+1){
            page++;
            getData();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(getActivity(), H5Activity.class);
        // Position indexes dataList directly, the same list given to the adapter.
        intent.putExtra("title", dataList.get(position).getFullhead());
        intent.putExtra("url", "http://extend.example/news/Detail/" + dataList.get(position).getNewsid());
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        loadData();
    }
}
