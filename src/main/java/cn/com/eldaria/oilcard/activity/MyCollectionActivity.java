/*
 * Lists the user's collected goods in a two-column grid with pull-to-refresh, paging and an edit
 * mode for removing entries. loadData and onRefresh request a page by posting a JSON body
 * encrypted with DesUtil. onResponse decrypts the reply, rebuilds or extends goodsList and hands
 * it to the adapter. The list also holds marker rows: a row built with type 1 at the end means
 * another page can load, and a type-2 row marks the end on later pages. Goodspage and
 * GoodsnextPage are shared between onResponse and onCallback. Deleting joins the ids of the
 * checked rows, asks for confirmation, posts a cancel request and then reloads from page one.
 */
package cn.com.eldaria.oilcard.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.adapter.GoodsCollectedRVAdapter;
import cn.com.eldaria.oilcard.base.AbsRecyclerViewAdapter;
import cn.com.eldaria.oilcard.base.BaseActivity;
import cn.com.eldaria.oilcard.base.BaseDialog;
import cn.com.eldaria.oilcard.base.OnAdapterCallbackListener;
import cn.com.eldaria.oilcard.custom.ConfirmDialog;
import cn.com.eldaria.oilcard.custom.DividerGridItem;
import cn.com.eldaria.oilcard.custom.LoadingDialog;
import cn.com.eldaria.oilcard.model.AddCollect;
import cn.com.eldaria.oilcard.model.GetCollectedCommodity;
import cn.com.eldaria.oilcard.model.GetCollectedCommodityEntity;
import cn.com.eldaria.oilcard.model.SingleWordEntity;
import cn.com.eldaria.oilcard.util.DesUtil;
import cn.com.eldaria.oilcard.util.OkHttpUtil;
import cn.com.eldaria.oilcard.util.PreferencesUtil;
import cn.com.eldaria.oilcard.util.ToastUtil;
import cn.com.eldaria.oilcard.util.ToolBarUtil;
import cn.com.eldaria.oilcard.zy.ShopInfoActivity2;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */

public class MyCollectionActivity extends BaseActivity implements OkHttpUtil.OnDataListener,
        SwipeRefreshLayout.OnRefreshListener,
        OnAdapterCallbackListener,
        GoodsCollectedRVAdapter.OnAdapterGoodsViewListener,
        AbsRecyclerViewAdapter.OnItemClickListener {
    private Gson gson = new GsonBuilder().create();
    @BindView(R.id.srl_store)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.toolbar_text)
    public Toolbar toolbar;
    @BindView(R.id.toolbar_next)
    public TextView toolbarNext;
    private LoadingDialog loadingDialog;
    @BindView(R.id.rv_store)
    RecyclerView rvGoods;
    private GoodsCollectedRVAdapter recyclerViewGoodsAdapter;
    private List<GetCollectedCommodityEntity.DataBean.RowsBean> goodsList;
    private String Productid;
    /**
     * Page most recently requested; it starts at 1 and returns to 1 on refresh.
     */
    private int Goodspage = 1;
    /**
     * Page that the last response made available. onCallback advances only while this is exactly
     * Goodspage + 1, so repeated scroll triggers cannot request the same page twice.
     */
    private int GoodsnextPage = 1;
    /**
     * A page with a multiple of this many rows counts as full, which means more may follow; for
     * example, 10 rows adds a load-more row, while 7 rows ends the list.
     */
    private final int pageSize = 10;//Recyclerview的页面数量
    private String Num = "2";
    @BindView(R.id.tv_delete)
    public TextView tvDel;

    @Override
    protected int getViewResId() {
        return R.layout.activity_my_collction;
    }

    @Override
    protected void init() {
        ToolBarUtil.initToolBar(toolbar, "我的收藏", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        },"编辑", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles edit mode: the selected state drives the button text, the adapter's
                // selection display and the delete bar's visibility, the last two only once the
                // adapter exists.
                toolbarNext.setSelected(!toolbarNext.isSelected());
                toolbarNext.setText(toolbarNext.isSelected() ? "完成" : "编辑");
                if (recyclerViewGoodsAdapter != null) {
                    recyclerViewGoodsAdapter.setIsDisplay(toolbarNext.isSelected());
                    recyclerViewGoodsAdapter.notifyDataSetChanged();
                    tvDel.setVisibility(toolbarNext.isSelected() ? View.VISIBLE : View.GONE);
                }
            }
        });
        swipeRefreshLayout.setOnRefreshListener(this);
            /*设置颜色*/
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);

        initView();
    }

    @Override
    protected void loadData() {
        requestCollect(Goodspage);
    }

    private void initView() {
        rvGoods.setVisibility(View.VISIBLE);

        rvGoods.setLayoutManager(new GridLayoutManager(this, 2));

        recyclerViewGoodsAdapter = new GoodsCollectedRVAdapter(this, this);
        recyclerViewGoodsAdapter.setEmptyView(R.layout.empty_tips);
        recyclerViewGoodsAdapter.setEmptyTips(R.id.tv_emptyTips, "暂时没有相关数据");
        recyclerViewGoodsAdapter.setOnItemClickListener(this);
        recyclerViewGoodsAdapter.setGoodsViewListener(this);
        rvGoods.setAdapter(recyclerViewGoodsAdapter);
        rvGoods.addItemDecoration(new DividerGridItem(this));
    }

    //获取收藏的商品
    private void requestCollect(int page) {
        // Each request creates a new dialog in this field, and dismissLoading dismisses only the
        // one stored last.
        loadingDialog = LoadingDialog.newInstance("加载中...");
        loadingDialog.show(getFragmentManager());
        // The page number and a page size of 10 are sent as strings, and the reply arrives in
        // onResponse with this same url.
        OkHttpUtil.postJson("http://service.example/Index.asmx/GetCollectedCommodity",
                DesUtil.encrypt(gson.toJson(new GetCollectedCommodity(PreferencesUtil.getUserId(this), page + "", "10"))),
                this);


    }

    @Override
    public void onResponse(String url, String json) {
        // Only a non-empty body is decrypted and handled.
        if (!TextUtils.isEmpty(json)) {
            dismissLoading();
            String decrypt = DesUtil.decrypt(json);
            //获取我的收藏
            if ("http://service.example/Index.asmx/GetCollectedCommodity".equals(url)) {
                Log.e("loge","我的收藏>>>>>>>>>"+decrypt);
                GetCollectedCommodityEntity goodsEntity = new Gson().fromJson(decrypt, GetCollectedCommodityEntity.class);
                // On page 1 the list is started over, so a refresh replaces the rows instead of
                // appending to them.
                if (Goodspage == 1) {
                    dismissLoading();
                    if (goodsList == null) {
                        goodsList = new ArrayList<>();
                    } else {
                        goodsList.clear();
                    }
                }
                // Drops the previous page's load-more row so new rows are appended where it stood.
                removeLoadingItem();

                if (goodsEntity.getCode() == 200) {
                    goodsList.addAll(goodsEntity.getData().getRows());
                    // For example, 10 rows on page 1 adds a type-1 row and sets GoodsnextPage to
                    // 2. With 0 or 7 rows, no further page is offered, and addBaseLine adds an end
                    // row only when this was not page 1.
                    if (goodsEntity.getData().getRows().size() > 0 && goodsEntity.getData().getRows().size() % pageSize == 0) {
                        goodsList.add(new GetCollectedCommodityEntity.DataBean.RowsBean(1));
                        GoodsnextPage = Goodspage + 1;
                    } else {
                        //没有更多了的提示
                        addBaseLine();
                    }
                } else {
                    addBaseLine();
                }
                // The adapter gets the list even on a non-200 code, so a cleared page-1 list is
                // shown as cleared.
                recyclerViewGoodsAdapter.setData(goodsList);
            }

        }
    }

    /**
     * Goodspage keeps the failed page number while GoodsnextPage is not advanced, so onCallback
     * makes no further request until a refresh resets both.
     */
    @Override
    public void onFailure(String url, String error) {
        dismissLoading();
        ToastUtil.initToast(this, "加载失败，请检查网络");
    }

    /**
     * 去除底部加载gif
     */
    private void removeLoadingItem() {
        // Removes the last row only when it is a type-1 loading marker; an empty list is left
        // unchanged.
        if (goodsList.size() > 0 && goodsList.get(goodsList.size() - 1).getType() == 1) {
            goodsList.remove(goodsList.size() - 1);
        }
    }

    private void addBaseLine() {
        // On the first page no end row is added, so a single short page simply ends.
        if (Goodspage != 1) {
            goodsList.add(new GetCollectedCommodityEntity.DataBean.RowsBean(2));
        }
    }

    @Override
    public synchronized void onCallback() {
        //过滤重复触发的加载
        if (GoodsnextPage == (Goodspage + 1)) {
            Goodspage++;
            loadData();
        }

    }

    @Override
    public void onRefresh() {
        // Resetting both counters makes the next response take the page-1 path, and the list is
        // emptied before the request goes out.
        Goodspage = 1;
        GoodsnextPage = 1;
        if (goodsList == null) {
            goodsList = new ArrayList<>();
        } else {
            goodsList.clear();
        }
        requestCollect(Goodspage);
    }

    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // Also stops the pull-to-refresh spinner, so one call ends both loading indicators.
        if (swipeRefreshLayout != null) {
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void goodsCancelCollect(View v) {

    }

    @Override
    public void onItemClick(View v, int position) {
        // Clicks are dispatched by the clicked child's id: the item body opens the product detail
        // with the row's object value, and the check mark toggles the row's delete flag and
        // redraws only that row.
        switch (v.getId()) {
            case R.id.ll_goods_layout://商品详情  传商品ID
                ShopInfoActivity2.intentMe(this,goodsList.get(position).getObjectvalue());
                break;
            case R.id.iv_selected:
                goodsList.get(position).setDel(!goodsList.get(position).isDel());
                recyclerViewGoodsAdapter.notifyItemChange(position);
                break;
        }
    }


    /**
     * Holds the joined ids chosen for deletion until the confirm dialog's callback reads it.
     */
    private String stockId;

    @OnClick(R.id.tv_delete)
    public void OnClick(View view) {
        switch (view.getId()) {

            case R.id.tv_delete:
                // Builds a comma-separated list from the flagged rows; for example, flagged values
                // a and c give "a,c," and the trailing comma is cut below.
                stockId = "";
                for (int i = 0; i < goodsList.size(); i++) {
                    if (goodsList.get(i).isDel()) {
                        stockId = stockId + goodsList.get(i).getObjectvalue() + ",";
                    }
                }
                // With nothing flagged the string stays empty, so only a toast is shown and no
                // dialog opens.
                if (!TextUtils.isEmpty(stockId)) {
                    stockId = stockId.substring(0, stockId.length() - 1);

                    ConfirmDialog dialog = ConfirmDialog.newInstance("是否确认删除", "取消", "确定");
                    dialog .setOnItemClickListener(new BaseDialog.OnItemClickListener() {
                        @Override
                        public void onItemClick(View v) {
                            switch (v.getId()) {
                                // Only the confirm button sends the cancel request; any other
                                // button id does nothing here.
                                case R.id.btn_confirmDialog:
                                  CancelCollection(PreferencesUtil.getUserId(MyCollectionActivity.this),
                                            stockId);
                                    break;
                            }
                        }
                    });
                    dialog.show(getFragmentManager());

                } else {
                    ToastUtil.initToast(this, "请至少选中一支股票");
                }


                break;

            default:
                break;
        }
    }
    /**
     * 取消收藏
     */
    private void CancelCollection(String UserId,String CollectId) {
        loadingDialog = LoadingDialog.newInstance("取消中...");
        loadingDialog.show(getFragmentManager());
        // The body carries the user id, two fixed "1" values and the joined ids. Its reply is
        // handled by this inline listener, not by the activity's onResponse.
        OkHttpUtil.postJson("http://service.example/Index.asmx/AddCollect",
                DesUtil.encrypt(gson.toJson(new AddCollect(UserId,"1","1",CollectId))),
                new OkHttpUtil.OnDataListener() {
                    @Override
                    public void onResponse(String url, String json) {
                        if (!TextUtils.isEmpty(json)) {
                            dismissLoading();
                            String decrypt = DesUtil.decrypt(json);
                            SingleWordEntity swe = new Gson().fromJson(decrypt, SingleWordEntity.class);
                            if (swe.getCode() == 200) {
                                // On success the list is reloaded from page one, so the removed
                                // rows disappear and the paging state restarts.
                                onRefresh();
                             }else {
                                dismissLoading();
                                ToastUtil.initToast(MyCollectionActivity.this,swe.getMessage());
                            }

                        }
                    }

                    @Override
                    public void onFailure(String url, String error) {
                        dismissLoading();
                        ToastUtil.initToast(MyCollectionActivity.this, "取消收藏失败，请检查网络");
                    }
                });


    }
}
