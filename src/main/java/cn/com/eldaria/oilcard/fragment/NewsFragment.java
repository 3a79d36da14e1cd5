/*
 * Shows a paged news list whose first article is promoted to a header image and title, plus a
 * greeting and a logout button in the toolbar. loadData resets paging to page 1, and getBalance
 * posts an encrypted GetNews request. onResponse decrypts the reply, rebuilds dataList and may
 * append a type 1 or type 2 row depending on how many rows came back. setAdapterData then moves
 * the first row into the header and hands the list to NotifyRVAdapter. dismissLoading closes both
 * the loading dialog opened in init and the swipe spinner, either on a first-page reply or on
 * failure.
 */
package cn.com.eldaria.oilcard.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.activity.H5Activity;
import cn.com.eldaria.oilcard.activity.LoginActivity;
import cn.com.eldaria.oilcard.adapter.NotifyRVAdapter;
import cn.com.eldaria.oilcard.base.AbsRecyclerViewAdapter;
import cn.com.eldaria.oilcard.base.BaseDialog;
import cn.com.eldaria.oilcard.base.BaseFragment;
import cn.com.eldaria.oilcard.custom.ConfirmDialog;
import cn.com.eldaria.oilcard.custom.DividerGridItem;
import cn.com.eldaria.oilcard.custom.LoadingDialog;
import cn.com.eldaria.oilcard.model.GetNews;
import cn.com.eldaria.oilcard.model.NewsEntity;
import cn.com.eldaria.oilcard.model.UserInfoEntity;
import cn.com.eldaria.oilcard.util.DesUtil;
import cn.com.eldaria.oilcard.util.LogeUtil;
import cn.com.eldaria.oilcard.util.OkHttpUtil;
import cn.com.eldaria.oilcard.util.PhoneUtil;
import cn.com.eldaria.oilcard.util.PreferencesUtil;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

public class NewsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, OkHttpUtil.OnDataListener, AbsRecyclerViewAdapter.OnItemClickListener {
    /**
     * Rows requested per page; onResponse also uses it to judge whether a full page came back.
     */
    private static int pageSize = 15;
    /**
     * page is the page number sent in the request, and nextPage is set to page + 1 after a full
     * page; when both are 1, onResponse treats the reply as a fresh load.
     */
    private int page;
    private int nextPage;
    private List<NewsEntity.DataEntity.RowsEntity> dataList;
    private LoadingDialog loadingDialog;
    /**
     * First row of the latest non-empty reply; it fills the header and is what the header click
     * opens.
     */
    NewsEntity.DataEntity.RowsEntity dataEntity;
    TextView tv_title;
    SimpleDraweeView sdv;
    private String userId;
    private UserInfoEntity.DataEntity info;

    @BindView(R.id.rv_store)
    public RecyclerView recyclerView;
    @BindView(R.id.srl_store)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.toolbar_left)
    TextView toolbar_left;

    private NotifyRVAdapter recyclerViewAdapter;
    private Gson gson = new GsonBuilder().create();

    @Override
    protected int getViewResId() {
        return R.layout.fragment_news;
    }

    @Override
    protected void init(View v) {
        // May be null, and the greeting below has a fallback for that case.
        info = PhoneUtil.getUserInfo(getContext());
        userId = PreferencesUtil.getUserId(getContext());
        dataList = new ArrayList<>();
        initRecyclerView();
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        // Stays up until a first-page reply or a failure calls dismissLoading.
        loadingDialog = LoadingDialog.newInstance("加载中...");
        loadingDialog.show(getActivity().getFragmentManager());
        // Uses the real name, falling back to enCode when the real name is null.
        if (info == null)
            toolbar_left.setText("您好，开发者");
        else
            toolbar_left.setText("您好，" + (info.getRealName() == null ? info.getEnCode() : info.getRealName()));
    }

    private void initRecyclerView() {
        // The header is inflated without a parent and handed to the adapter, so it scrolls as part
        // of the list.
        View llHead = getActivity().getLayoutInflater().inflate(R.layout.item_new_head, null);
        initHeadView(llHead);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewAdapter = new NotifyRVAdapter(getActivity());
        recyclerViewAdapter.addHeaderView(llHead);
        recyclerView.setAdapter(recyclerViewAdapter);
        recyclerViewAdapter.setOnItemClickListener(this);
        recyclerView.addItemDecoration(new DividerGridItem(getContext()));
        // Empty view and tip text for when the adapter has no rows.
        recyclerViewAdapter.setEmptyView(R.layout.empty_tips);
        recyclerViewAdapter.setEmptyTips(R.id.tv_emptyTips, "暂无资讯");
    }

    private void initHeadView(View llHead) {
        tv_title = (TextView) llHead.findViewById(R.id.tv_title);
        sdv = (SimpleDraweeView) llHead.findViewById(R.id.sdv);
        // Reads dataEntity at click time, so it opens the first row of the latest non-empty reply.
        sdv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), H5Activity.class);
                intent.putExtra("title", dataEntity.getFullhead());
                intent.putExtra("url", "http://pages.service.example/news/Detail/" + dataEntity.getNewsid());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void loadData() {
        // Setting both counters to 1 makes onResponse clear dataList instead of appending to it.
        page = 1;
        nextPage = 1;
        getBalance();
    }

    public void getBalance() {
        // Page and pageSize are sent as strings, and the third GetNews argument is fixed at "1".
        OkHttpUtil.postJson("http://api.service.example/Index.asmx/GetPageNews", DesUtil.encrypt(gson.toJson(new GetNews(page + "", pageSize + "", "1"))), this);
    }

    @Override
    public void onResponse(String httpUrl, String json) {
        if (!TextUtils.isEmpty(json)) {
            String data_success = DesUtil.decrypt(json);
            if ("http://api.service.example/Index.asmx/GetPageNews".equals(httpUrl)) {
                LogeUtil.e("获取资讯: " + data_success);
                NewsEntity news = gson.fromJson(data_success, NewsEntity.class);
                // Only a fresh load clears old rows; any other reply appends to them.
                if (page == 1 && nextPage == 1) {
                    if (dataList == null)
                        dataList = new ArrayList<>();
                    else
                        dataList.clear();
                }
                if (page == 1)
                    dismissLoading();
                // Drops a trailing type-1 row left by an earlier full page, before the new rows
                // are added.
                removeLastItem();
                // Any code other than 200 skips the rows and goes straight to addBaseLine.
                if ((200 == news.getCode())) {
                    // When the rows list is empty, dataEntity keeps its previous value.
                    if (!news.getData().getRows().isEmpty())
                        dataEntity = news.getData().getRows().get(0);
                    dataList.addAll(news.getData().getRows());
                    // With pageSize 15, a first reply of 15 rows gives 15 % 15 == 0 and 15 >= 15,
                    // so a type-1 row is appended and nextPage becomes 2. A reply of 7 rows gives
                    // 7 % 15 != 0, so nothing is appended. An empty reply gives 0 % 15 == 0 but 0
                    // < 15, so addBaseLine runs.
                    if (dataList.size() % pageSize == 0) {
                        if (dataList.size() >= pageSize) {
                            dataList.add(new NewsEntity.DataEntity.RowsEntity(1));
                            nextPage = page + 1;
                        } else
                            addBaseLine();
                    }
                } else {
                    addBaseLine();
                }
                setAdapterData();
            }
        }
    }

    /**
     * The null checks let this run before the dialog or views exist, and the spinner is reset only
     * when it is spinning.
     */
    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onFailure(String httpUrl, String error) {
        dismissLoading();
    }

    private void addBaseLine() {
        // The type-2 row is added only for pages after the first, so an empty or failed first page
        // leaves the list without it.
        if (page != 1)
            dataList.add(new NewsEntity.DataEntity.RowsEntity(2));
    }

    private void removeLastItem() {
        // Only a last row of type 1 is removed; rows of type 0 or 2 stay.
        if (dataList.size() > 0 && dataList.get(dataList.size() - 1).getType() == 1) {
            dataList.remove(dataList.size() - 1);
        }
    }

    private void setAdapterData() {
        // the first row is shown in the header view
        if (dataList.size() > 0)
            dataList.remove(0);
        recyclerViewAdapter.setData(dataList);
        // The header stays unchanged until some reply has had at least one row; the image URL is
        // the API host followed by the row's file path.
        if (dataEntity != null) {
            tv_title.setText(dataEntity.getFullhead());
            sdv.setImageURI("http://api.service.example" + dataEntity.getFilepath());
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        // Only type-0 rows open an article, so type 1 and type 2 rows ignore clicks; position
        // indexes dataList directly.
        if (dataList.size() > 0 && dataList.get(position).getType() == 0) {
            Intent intent = new Intent(getActivity(), H5Activity.class);
            intent.putExtra("title", dataList.get(position).getFullhead());
            intent.putExtra("url", "http://pages.service.example/news/Detail/" + dataList.get(position).getNewsid());
            startActivity(intent);
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts from page 1.
        loadData();
    }

    @OnClick(R.id.toolbar_iconNext)
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_iconNext:
                // Only the confirm button acts; any other button in the dialog does nothing here.
                ConfirmDialog confirmDialog = ConfirmDialog.newInstance("确认退出登录?", "取消", "确认");
                confirmDialog.setOnItemClickListener(new BaseDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v) {
                        if (v.getId() == R.id.btn_confirmDialog) {
                            // Clears stored preferences, then starts LoginActivity with CLEAR_TASK
                            // and NEW_TASK, so the earlier activities are removed from the back
                            // stack.
                            PreferencesUtil.clearData(getActivity());
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP | android.content.Intent.FLAG_ACTIVITY_NEW_TASK | android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                });
                confirmDialog.show(getActivity().getFragmentManager());
                break;
        }
    }

}
