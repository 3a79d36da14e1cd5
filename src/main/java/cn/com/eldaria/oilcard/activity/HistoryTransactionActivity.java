/*
 * Shows the signed-in user's transaction history as a paged list with pull-to-refresh. loadData
 * and onRefresh post an encrypted JSON request for one page of ten rows. onResponse decrypts the
 * reply, either rebuilds or extends goodsList, and hands the list to the adapter. A full page ends
 * the list with a loading placeholder (type 1) and sets GoodsnextPage one past Goodspage, which
 * opens the gate for onCallback to request the next page. A short later page ends with a base-line
 * placeholder (type 2).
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
import cn.com.eldaria.oilcard.adapter.HistoryTransactionRVAdapter;
import cn.com.eldaria.oilcard.base.AbsRecyclerViewAdapter;
import cn.com.eldaria.oilcard.base.BaseActivity;
import cn.com.eldaria.oilcard.base.OnAdapterCallbackListener;
import cn.com.eldaria.oilcard.custom.GridDividerItemDecoration;
import cn.com.eldaria.oilcard.custom.LoadingDialog;
import cn.com.eldaria.oilcard.model.GetTransactionEntity;
import cn.com.eldaria.oilcard.model.GetTransactionRecord;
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

public class HistoryTransactionActivity extends BaseActivity implements OkHttpUtil.OnDataListener, SwipeRefreshLayout.OnRefreshListener, OnAdapterCallbackListener,
        AbsRecyclerViewAdapter.OnItemClickListener {

  @BindView(R.id.toolbar_text) public Toolbar toolbar;
  @BindView(R.id.toolbar_next) public TextView toolbarNext;
  @BindView(R.id.rv_store) RecyclerView rvGoods;
  @BindView(R.id.srl_store) public SwipeRefreshLayout swipeRefreshLayout;
  private LoadingDialog loadingDialog;
  private HistoryTransactionRVAdapter recyclerViewGoodsAdapter;
  private Gson gson = new GsonBuilder().create();

  /**
   * Goodspage is the page last requested. GoodsnextPage becomes Goodspage + 1 only after a full
   * page arrives, so the pair gates onCallback.
   */
  private int Goodspage = 1;
  private int GoodsnextPage = 1;
  /**
   * Sent to the server as the page size, and used to judge whether more pages may exist.
   */
  private final int pageSize = 10;
  /**
   * Holds real rows and placeholder entries together; the last entry may be a type 1 loading item
   * or a type 2 base line.
   */
  private List<GetTransactionEntity.DataEntity.DataListEntity> goodsList = new ArrayList<>();
  private String Productid;

  @Override
  protected int getViewResId() {
    return R.layout.activity_history_transaction;
  }

  @Override
  protected void init() {
    ToolBarUtil.initToolBar(toolbar, "历史成交", new View.OnClickListener() {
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
    requestCollect(Goodspage);
  }

  private void initView() {
    rvGoods.setVisibility(View.VISIBLE);

    rvGoods.setLayoutManager(new LinearLayoutManager(this));
    recyclerViewGoodsAdapter = new HistoryTransactionRVAdapter(this, this);
    recyclerViewGoodsAdapter.setEmptyView(R.layout.empty_tips);
    recyclerViewGoodsAdapter.setEmptyTips(R.id.tv_emptyTips, "暂时没有相关数据");
    recyclerViewGoodsAdapter.setOnItemClickListener(this);
    rvGoods.setAdapter(recyclerViewGoodsAdapter);
    GridDividerItemDecoration gridDividerItemDecoration = new GridDividerItemDecoration(this, recyclerViewGoodsAdapter.getHeaderCount(), GridDividerItemDecoration.ATTRS);
    rvGoods.addItemDecoration(gridDividerItemDecoration);
  }

  /**
   * Every call creates and shows a new loading dialog and replaces the reference in loadingDialog.
   * The page and size go as strings inside the encrypted body, with the user id read from
   * preferences.
   */
  private void requestCollect(final int page) {
    loadingDialog = LoadingDialog.newInstance("加载中...");
    loadingDialog.show(getFragmentManager());
    OkHttpUtil.postJson("http://service.example/Index.asmx/GetTransactionRecord", DesUtil.encrypt(gson.toJson(new GetTransactionRecord(PreferencesUtil.getUserId(this), "default", "default", page + "", pageSize + "", "default"))), this);
  }

  @Override
  public void onResponse(String url, String json) {
    // An empty reply is ignored, so the loading dialog stays on screen.
    if (!TextUtils.isEmpty(json)) {
      dismissLoading();
      json = DesUtil.decrypt(json);
      LogeUtil.e("历史成交：" + json);

      if ("http://service.example/Index.asmx/GetTransactionRecord".equals(url)) {
        GetTransactionEntity goodsEntity = new Gson().fromJson(json, GetTransactionEntity.class);
        // Page 1 replaces the list contents; later pages append to them.
        if (Goodspage == 1) {
          dismissLoading();
          if (goodsList == null) {
            goodsList = new ArrayList<>();
          } else {
            goodsList.clear();
          }
        }
        // Drops the previous page's loading placeholder before appending, so it never sits between
        // two pages of rows.
        removeLoadingItem();
        if (goodsEntity.getCode() == 200) {
          goodsList.addAll(goodsEntity.getData().getDataList());
          // a full page may be followed by more: append a loading item and allow the next page
          if (goodsEntity.getData().getDataList().size() > 0 && goodsEntity.getData().getDataList().size() % pageSize == 0) {
            // Example: 10 rows with pageSize 10 gives 10 % 10 == 0, so a loading item is added and
            // the next page allowed. 7 rows gives 7, so addBaseLine runs instead.
            goodsList.add(new GetTransactionEntity.DataEntity.DataListEntity(1));
            GoodsnextPage = Goodspage + 1;
          } else {
            addBaseLine();
          }
        } else {
          addBaseLine();
        }
        // The adapter is given the same list instance on every response.
        recyclerViewGoodsAdapter.setData(goodsList);
      }
    }
  }

  @Override
  public void onFailure(String url, String error) {
    dismissLoading();
    // After onCallback advances, Goodspage equals GoodsnextPage. Stepping back makes GoodsnextPage
    // == Goodspage + 1 again, so a later onCallback retries the same page.
    if (Goodspage > 1 && GoodsnextPage == Goodspage) {
      Goodspage--;
    }
    ToastUtil.initToast(this, "加载失败");
  }

  private void removeLoadingItem() {
    // Only the last entry is checked; type 1 marks the loading placeholder.
    if (goodsList.size() > 0 && goodsList.get(goodsList.size() - 1).getType() == 1) {
      goodsList.remove(goodsList.size() - 1);
    }
  }

  private void addBaseLine() {
    // On page 1 no base line is added, so a short first page or a failed code shows no end marker.
    if (Goodspage != 1) {
      goodsList.add(new GetTransactionEntity.DataEntity.DataListEntity(2));
    }
  }

  @Override
  public synchronized void onCallback() {
    // Example: Goodspage 2 and GoodsnextPage 3 becomes Goodspage 3 and requests page 3. A repeat
    // call before the reply sees 3 != 4 and does nothing.
    if (GoodsnextPage == Goodspage + 1) {
      Goodspage++;
      loadData();
    }
  }

  @Override
  public void onItemClick(View view, int position) {

  }

  @Override
  public void onRefresh() {
    // Resetting both counters closes the onCallback gate until page 1 returns a full page.
    Goodspage = 1;
    GoodsnextPage = 1;
    if (goodsList == null) {
      goodsList = new ArrayList<>();
    } else {
      goodsList.clear();
    }
    requestCollect(Goodspage);
  }

  /**
   * Also stops the swipe spinner, so a refresh and a first load end the same way.
   */
  private void dismissLoading() {
    if (loadingDialog != null) {
      loadingDialog.dismiss();
    }
    if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
      swipeRefreshLayout.setRefreshing(false);
    }
  }
}
