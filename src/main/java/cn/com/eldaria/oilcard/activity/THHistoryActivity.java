/*
 * Shows a paged list of stock subject rows fetched from GetStockSubjectPageList, with
 * pull-to-refresh. loadData sets page and nextPage to 1 and calls getData. onResponse decrypts the
 * reply, clears the list on a refresh and removes a trailing footer row. It then appends the new
 * rows and ends the list with a type 1 footer row when a full page came back, or otherwise with a
 * type 2 baseline row, and hands the list to HomeRVAdapter. In onResponse and removeLastItem, type
 * 0 marks an item clicks may act on, type 1 the footer and type 2 the baseline.
 */
package cn.com.eldaria.oilcard.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.adapter.HomeRVAdapter;
import cn.com.eldaria.oilcard.base.AbsRecyclerViewAdapter;
import cn.com.eldaria.oilcard.base.BaseActivity;
import cn.com.eldaria.oilcard.custom.DividerGridItem;
import cn.com.eldaria.oilcard.custom.LoadingDialog;
import cn.com.eldaria.oilcard.model.GetStockSubjectPageList;
import cn.com.eldaria.oilcard.model.StockSubjectPageListEntity;
import cn.com.eldaria.oilcard.model.UserInfoEntity;
import cn.com.eldaria.oilcard.util.DesUtil;
import cn.com.eldaria.oilcard.util.LogeUtil;
import cn.com.eldaria.oilcard.util.OkHttpUtil;
import cn.com.eldaria.oilcard.util.PreferencesUtil;
import cn.com.eldaria.oilcard.util.ToolBarUtil;
import cn.com.eldaria.oilcard.util.ToastUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 提货记录界面
 */
public class THHistoryActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        OkHttpUtil.OnDataListener, AbsRecyclerViewAdapter.OnItemClickListener {

    //自定义控件
    @BindView(R.id.toolbar_text)
    public Toolbar toolbar;
    @BindView(R.id.rv_store)
    public RecyclerView recyclerView;
    @BindView(R.id.srl_store)
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Receives the whole dataList, including footer and baseline rows, on each setAdapterData
     * call.
     */
    private HomeRVAdapter recyclerViewAdapter;

    //RecyclerView每页显示的数量
    private static int pageSize = 20;
    //当前页数
    private int page;
    //下一页页数
    private int nextPage;
    //存放返回数据
    private List<StockSubjectPageListEntity.DataEntity.RowsEntity> dataList;
    private UserInfoEntity.DataEntity info;
    /**
     * Shown in init and closed by the first-page response or by a failure.
     */
    private LoadingDialog loadingDialog;
    private String userId;

    /**
     * One Gson instance serves both the request body and the parsed reply.
     */
    private Gson gson = new GsonBuilder().create();

    @Override
    protected int getViewResId() {
        return R.layout.activity_thhistory;
    }

    @Override
    protected void init() {
        // The toolbar's click handler only goes back.
        ToolBarUtil.initToolBar(toolbar, "提货记录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        //相关初始化
        userId = PreferencesUtil.getUserId(this);
        //recycleView配置
        initRecyclerView();
        //swipeRefresh配置
        swipeRefreshLayout.setOnRefreshListener(this);
        //颜色
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);

        //加载条
        loadingDialog = LoadingDialog.newInstance("加载中...");
        // The dialog stays up until dismissLoading runs; an empty reply returns before that.
        loadingDialog.show(getFragmentManager());
    }

    private void initRecyclerView() {
        //创建默认的线性LayoutManager
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //创建并设置Adapter
        recyclerViewAdapter = new HomeRVAdapter(this);
        // The adapter is created before any data arrives; until then it shows the empty view set
        // below.
        recyclerView.setAdapter(recyclerViewAdapter);
        //添加Item点击事件
        recyclerViewAdapter.setOnItemClickListener(this);
        recyclerView.addItemDecoration(new DividerGridItem(this));
        //设置RecyclerView的空页面
        recyclerViewAdapter.setEmptyView(R.layout.empty_tips);
        // The tip text goes into tv_emptyTips inside the empty_tips layout.
        recyclerViewAdapter.setEmptyTips(R.id.tv_emptyTips, "暂无资讯");
    }

    @Override
    protected void loadData() {
        // Setting both to 1 marks a refresh, which makes onResponse clear the list before adding
        // rows.
        page = 1;
        nextPage = 1;
        //请求网络
        getData();
    }

    //获取服务器数据
    private void getData() {
        // Sends userId, "default", the page size and the page number as strings; on a refresh that
        // is "20" and "1".
        OkHttpUtil.postJson("http://card.example/Index.asmx/GetStockSubjectPageList",
                DesUtil.encrypt(gson.toJson(new GetStockSubjectPageList(userId, "default", pageSize + "", page + ""))), this);
    }

    @Override
    public void onResponse(String url, String json) {
        // An empty reply is ignored, so neither the loading dialog nor the refresh spinner is
        // closed here.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        //解密json
        String decrypt = DesUtil.decrypt(json);
        // The list is first created here, on the first refresh reply; the steps below assume it
        // exists from then on.
        if ("http://card.example/Index.asmx/GetStockSubjectPageList".equals(url)) {
            LogeUtil.e("首页列表: " + decrypt);
            StockSubjectPageListEntity news = gson.fromJson(decrypt, StockSubjectPageListEntity.class);
            //第一页，且下一页也是第一页(刷新数据)
            if (page == 1 && nextPage == 1) {
                if (dataList == null) {
                    dataList = new ArrayList<>();
                } else {
                    dataList.clear();
                }
            }
            //第一页关闭加载条
            if (page == 1) {
                // Only a first-page reply ends the loading dialog and the refresh spinner.
                dismissLoading();
            }
            //移除FooterView
            removeLastItem();
            // Any footer is removed before appending, so the list keeps at most one footer, always
            // at the end.
            if (200 == news.getCode()) {
                // A footer is added only if this page was non-empty and the total size is a
                // multiple of 20: 20 rows give a footer and nextPage 2, while 13 rows go to
                // addBaseLine.
                dataList.addAll(news.getData().getRows());
                //判断下一页是否为不为空
                if (!news.getData().getRows().isEmpty() && dataList.size() % pageSize == 0) {
                    //添加FooterView
                    dataList.add(new StockSubjectPageListEntity.DataEntity.RowsEntity(1));
                    //记录下一页页数
                    nextPage = page + 1;
                } else {
                    //没有底部加载更多了
                    addBaseLine();
                }
            } else {
                //没有数据了 或者出现异常
                addBaseLine();
            }
            //最后设置Adapter
            setAdapterData();
        }
    }

    /**
     * Closes both the loading dialog and a running pull-to-refresh spinner, so one call covers
     * first load and refresh.
     */
    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * A failure closes any loading indicator and shows a generic toast, leaving the current list
     * as it was.
     */
    @Override
    public void onFailure(String url, String error) {
        dismissLoading();
        ToastUtil.initToast(this, "加载失败");
    }

    /**
     * 添加底线
     */
    private void addBaseLine() {
        //不是第一页，就添加底线
        if (page != 1) {
            // On the first page no baseline is added, so a short first page ends without an end
            // marker.
            dataList.add(new StockSubjectPageListEntity.DataEntity.RowsEntity(2));
        }
    }

    /**
     * 移除FooterView
     */
    private void removeLastItem() {
        // Removes the last row only when it is a footer (type 1); an empty list or a baseline row
        // is left as it is.
        if (dataList.size() > 0 && dataList.get(dataList.size() - 1).getType() == 1) {
            dataList.remove(dataList.size() - 1);
        }
    }

    /**
     * 设置Adapter
     */
    private void setAdapterData() {
        //刷新Adapter
        recyclerViewAdapter.setData(dataList);
    }

    /**
     * Item点击事件
     *
     * @param v
     * @param position
     */
    @Override
    public void onItemClick(View v, int position) {
        if (dataList.size() > 0 && dataList.get(position).getType() == 0) {

        }
    }

    /**
     * Pull-to-refresh restarts from page 1 through loadData, which clears the list when the reply
     * arrives.
     */
    @Override
    public void onRefresh() {
        loadData();
    }
}
