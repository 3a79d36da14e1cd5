/*
 * Shows a pull-to-refresh, paged list of position entries fetched from a remote endpoint, and
 * opens a detail screen for a tapped entry. Each request sends an encrypted JSON body built from
 * the stored user id, the page number and the page size. onResponse decrypts the reply, rebuilds
 * or extends goodsList, and hands it to the adapter. Paging uses two counters: a full page sets
 * GoodsnextPage one ahead of Goodspage and appends a loading marker row. onCallback then advances
 * Goodspage and requests the next page, while onRefresh resets both counters to 1 and empties the
 * list.
 */
package cn.com.eldaria.oilcard.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.adapter.AllGoodsRVAdapter;
import cn.com.eldaria.oilcard.base.AbsRecyclerViewAdapter;
import cn.com.eldaria.oilcard.base.BaseActivity;
import cn.com.eldaria.oilcard.base.OnAdapterCallbackListener;
import cn.com.eldaria.oilcard.custom.GridDividerItemDecoration;
import cn.com.eldaria.oilcard.custom.LoadingDialog;
import cn.com.eldaria.oilcard.model.MyPosition;
import cn.com.eldaria.oilcard.model.PositionEntity;
import cn.com.eldaria.oilcard.util.DesUtil;
import cn.com.eldaria.oilcard.util.OkHttpUtil;
import cn.com.eldaria.oilcard.util.PreferencesUtil;
import cn.com.eldaria.oilcard.util.ToolBarUtil;
import cn.com.eldaria.oilcard.zy.ShopInfoActivity2;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有商品
 */
public class AllGoodsActivity extends BaseActivity implements OkHttpUtil.OnDataListener,
        SwipeRefreshLayout.OnRefreshListener,OnAdapterCallbackListener, AbsRecyclerViewAdapter.OnItemClickListener {
    @BindView(R.id.toolbar_text)
    public Toolbar toolbar;
    @BindView(R.id.toolbar_next)
    public TextView toolbarNext;
    @BindView(R.id.srl_store)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rv_store)
    RecyclerView rvGoods;
    private Gson gson = new GsonBuilder().create();
    /**
     * The page last requested; while it is 1, a response replaces the list instead of appending to
     * it.
     */
    private int Goodspage = 1;
    /**
     * Set to Goodspage + 1 only when a full page arrives; onCallback compares against it to decide
     * whether to load more.
     */
    private int GoodsnextPage = 1;
    /**
     * Items per page, sent with each request and used to judge whether a reply came back full.
     */
    private final int pageSize = 10;
    /**
     * Holds data rows mixed with marker rows built by DataListBean(int): type 1 is the loading row
     * and type 2 the end line. It starts null and is created on refresh or on a page-1 response.
     */
    private List<PositionEntity.DataBean.DataListBean> goodsList;
    private AllGoodsRVAdapter recyclerViewGoodsAdapter;
    private LoadingDialog loadingDialog;
    private String Num="2";

    @Override
    protected int getViewResId() {
        return R.layout.activity_all_goods;
    }

    @Override
    protected void init() {
        ToolBarUtil.initToolBar(toolbar, "我的卡包", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        initView();
    }

    @Override
    protected void loadData() {
        // Always requests the current Goodspage, so onCallback increments it before calling here.
        requestCollect(Goodspage);
    }
    private void initView() {
        rvGoods.setVisibility(View.VISIBLE);
        rvGoods.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewGoodsAdapter = new AllGoodsRVAdapter(this, this);
        recyclerViewGoodsAdapter.setEmptyView(R.layout.empty_tips);
        recyclerViewGoodsAdapter.setEmptyTips(R.id.tv_emptyTips, "暂时没有相关数据");
        recyclerViewGoodsAdapter.setOnItemClickListener(this);
        rvGoods.setAdapter(recyclerViewGoodsAdapter);
        GridDividerItemDecoration gridDividerItemDecoration = new GridDividerItemDecoration(this, recyclerViewGoodsAdapter.getHeaderCount(),GridDividerItemDecoration.ATTRS);
        rvGoods.addItemDecoration(gridDividerItemDecoration);

        recyclerViewGoodsAdapter.setData(goodsList);
    }
    private void requestCollect(int page) {
        // A new dialog is made per request, and loadingDialog keeps only the latest one, which is
        // the one dismissLoading closes.
        loadingDialog = LoadingDialog.newInstance("加载中...");
        loadingDialog.show(getFragmentManager());
        // The body is MyPosition serialised by Gson and then passed through DesUtil.encrypt, with
        // page and size sent as strings. The result comes back to this activity through onResponse
        // or onFailure.
        OkHttpUtil.postJson("http://card.example/Index.asmx/MyPosition", DesUtil.encrypt(gson.toJson(new MyPosition(PreferencesUtil.getUserId(this),page+"",pageSize+""))),this);
    }

    @Override
    public void onResponse(String interfaceUrl, String response) {
        if (!TextUtils.isEmpty(response)) {
            dismissLoading();
            String json = DesUtil.decrypt(response);
            // The URL serves as the request key and is matched against the same literal used when
            // posting.
            if ("http://card.example/Index.asmx/MyPosition".equals(interfaceUrl)) {
                PositionEntity goodsEntity = new Gson().fromJson(json, PositionEntity.class);
                // On page 1 the list is created or emptied so the reply replaces earlier content;
                // later pages append.
                if (Goodspage ==1) {
                    dismissLoading();//关闭刷新控件的进度条
                    if (goodsList==null){
                        goodsList = new ArrayList<>();
                    } else {
                        goodsList.clear();
                    }
                }
                // Drops the trailing loading marker left by the previous full page before the new
                // rows are added.
                removeLoadingItem();
                if (goodsEntity.getCode()==200){
                    goodsList.addAll(goodsEntity.getData().getDataList());
                    // 满页时追加加载条目以请求下一页
                    if (goodsEntity.getData().getDataList().size() > 0 && goodsEntity.getData().getDataList().size() % pageSize == 0) {
                        // With pageSize 10, a reply of 10 rows gets a type-1 marker and
                        // GoodsnextPage = Goodspage + 1. A reply of 7 rows goes to addBaseLine,
                        // and so does an empty reply, because of the size > 0 test.
                        goodsList.add(new PositionEntity.DataBean.DataListBean(1));
                        GoodsnextPage = Goodspage + 1;
                    } else {
                        addBaseLine();
                    }
                } else {
                    // A non-200 code leaves GoodsnextPage unchanged, so onCallback will not
                    // request another page.
                    addBaseLine();
                }
                recyclerViewGoodsAdapter.setData(goodsList);
            }
        }
    }

    @Override
    public void onFailure(String interfaceUrl, String error) {
        dismissLoading();

    }

    //判断更新进度条显示条目是否移除
    private void removeLoadingItem() {
        // Only the last row is checked, since the loading marker is only ever appended at the end.
        if (goodsList.size() > 0 && goodsList.get(goodsList.size() - 1).getType() == 1) {
            goodsList.remove(goodsList.size() - 1);
        }
    }

    private void addBaseLine() {
        // Page 1 gets no end line, so a short first page shows only its own rows.
        if (Goodspage != 1) {
            goodsList.add(new PositionEntity.DataBean.DataListBean(2));
        }
    }

    @Override
    public synchronized void onCallback() {
        // After a full page, GoodsnextPage is Goodspage + 1; incrementing Goodspage makes the two
        // equal, so later callbacks do nothing until another full page arrives. Example: a full
        // page 2 sets GoodsnextPage to 3, and the callback moves Goodspage to 3 and loads that
        // page.
        if (GoodsnextPage == Goodspage + 1) {
            Goodspage++;
            loadData();
        }
    }
    @Override
    public void onRefresh() {
        // Resetting both counters to 1 also cancels any pending permission to load a next page.
        Goodspage = 1;
        GoodsnextPage = 1;
        if (goodsList==null){
            goodsList = new ArrayList<>();
        } else {
            goodsList.clear();
        }
        requestCollect(Goodspage);
    }
    /**
     * Stops both progress indicators, the modal dialog and the swipe spinner, each only if it is
     * present.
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
    public void onItemClick(View v, int position) {
        // Opens the detail screen with the tapped row's stock subject id, taken from goodsList at
        // the adapter position.
        ShopInfoActivity2.intentMe(this,goodsList.get(position).getStockSubjectId());
    }
}
