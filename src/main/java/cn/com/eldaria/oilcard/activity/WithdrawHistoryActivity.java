/*
 * Shows the user's withdrawal records in a paged, pull-to-refresh list and lets the user revoke a
 * record. loadData resets to page 1, and getBalance posts an encrypted request. onResponse
 * decrypts the reply and uses the URL to tell a list page from a revoke result. List pages are
 * merged into dataList with a trailing marker row: type 1 when more may follow, type 2 as an end
 * line. The adapter's onCallback asks for the next page. A successful revoke, a swipe refresh, an
 * RESULT_OK activity result or a date-picker choice reloads from page 1.
 */
package cn.com.eldaria.oilcard.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.adapter.WithdrawHistoryRVAdapter;
import cn.com.eldaria.oilcard.base.AbsRecyclerViewAdapter;
import cn.com.eldaria.oilcard.base.BaseActivity;
import cn.com.eldaria.oilcard.base.BaseDialog;
import cn.com.eldaria.oilcard.base.OnAdapterCallbackListener;
import cn.com.eldaria.oilcard.custom.ConfirmDialog;
import cn.com.eldaria.oilcard.custom.CustomDatePicker;
import cn.com.eldaria.oilcard.custom.DividerGridItem;
import cn.com.eldaria.oilcard.custom.LoadingDialog;
import cn.com.eldaria.oilcard.model.GetTransactionRecord;
import cn.com.eldaria.oilcard.model.RevokeWithdraw;
import cn.com.eldaria.oilcard.model.SingleWordEntity;
import cn.com.eldaria.oilcard.model.WithdrawListEntity;
import cn.com.eldaria.oilcard.util.DesUtil;
import cn.com.eldaria.oilcard.util.LogeUtil;
import cn.com.eldaria.oilcard.util.OkHttpUtil;
import cn.com.eldaria.oilcard.util.PreferencesUtil;
import cn.com.eldaria.oilcard.util.ToastUtil;
import cn.com.eldaria.oilcard.util.ToolBarUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** 提现记录 */
public class WithdrawHistoryActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, OkHttpUtil.OnDataListener, OnAdapterCallbackListener,AbsRecyclerViewAdapter.OnItemClickListener {
  @BindView(R.id.toolbar_text) Toolbar toolbarText;
  @BindView(R.id.srl_store) public SwipeRefreshLayout swipeRefreshLayout;
  @BindView(R.id.rv_store) public RecyclerView recyclerView;

  private int timeType = 0;
  /** 一页显示的数量 */
  private static int pageSize = 15;
  /**
   * The page last requested; a value of 1 makes onResponse clear dataList and close the loading
   * spinners.
   */
  private int page;
  private int nextPage;
  private String userId;
  private int type;
  private Gson gson = new GsonBuilder().create();
  private WithdrawHistoryRVAdapter recyclerViewAdapter;
  /**
   * Holds the records plus marker rows of type 1 (more to load) and type 2 (end line), and is
   * created lazily on the first list reply.
   */
  private List<WithdrawListEntity.DataBean.DataListBean> dataList;
  private LoadingDialog loadingDialog;

  @Override
  protected int getViewResId() {
    return R.layout.activity_deal_data_list;
  }

  @Override
  protected void init() {
    ToolBarUtil.initToolBar(toolbarText, "提现历史", new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });
    type = getIntent().getIntExtra("type", 0);

    userId = PreferencesUtil.getUserId(this);
    initRecyclerView();
    swipeRefreshLayout.setOnRefreshListener(this);
    swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
    initDatePicker();
  }

  CustomDatePicker customDatePicker;

  private void initDatePicker() {
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    String now = sdf.format(new Date());
    // The picker spans 2010-01-01 00:00 to now; any selection reloads from page 1, and the chosen
    // time string is not passed into the request.
    customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
      @Override
      public void handle(String time) {
        if (timeType == 0) {

        }
        loadData();
      }
    }, "2010-01-01 00:00", now);
    customDatePicker.showSpecificTime(false);
    customDatePicker.setIsLoop(false);
  }

  private void initRecyclerView() {
    LayoutInflater.from(this).inflate(R.layout.item_head_withdrawal_history, null, false);

    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerViewAdapter = new WithdrawHistoryRVAdapter(this,this);
    recyclerView.setAdapter(recyclerViewAdapter);
    recyclerViewAdapter.setOnItemClickListener(this);

    recyclerViewAdapter.setEmptyView(R.layout.empty_tips);
    recyclerViewAdapter.setEmptyTips(R.id.tv_emptyTips, "暂无数据");

    recyclerView.addItemDecoration(new DividerGridItem(this));
  }

  @Override
  protected void loadData() {
    loadingDialog = LoadingDialog.newInstance("加载中...");
    loadingDialog.show(getFragmentManager());
    // Resetting page makes the reply replace the list rather than append to it.
    page = 1;
    nextPage = 1;
    getBalance();
  }

  public void getBalance() {
    // The body is a GetTransactionRecord of userId, pageSize and page as strings, turned to JSON
    // by Gson and then encrypted. The reply comes back to onResponse or onFailure with this URL.
    OkHttpUtil.postJson("http://card.fuelapp.example/Index.asmx/WithdrawList", DesUtil.encrypt(gson.toJson(new GetTransactionRecord(userId, pageSize + "", page + ""))), this);
  }

  @Override
  public void onResponse(String url, String json) {
    if (!TextUtils.isEmpty(json)) {
      String decrypt = DesUtil.decrypt(json);
      LogeUtil.e("提现历史记录: " + decrypt);
      // Both requests share this listener, so the URL picks the branch.
      if ("http://card.fuelapp.example/Index.asmx/WithdrawList".equals(url)) {
        if (dataList == null) {
          dataList = new ArrayList<>();
        } else if (page == 1) {
          dataList.clear();
        }
        // Only page 1 starts with the loading dialog; later pages come from onCallback without
        // one.
        if (page == 1) {
          dismissLoading();
        }

        // Drops the previous type-1 marker so it never sits between two pages of records.
        removeLastItem();
        WithdrawListEntity card = gson.fromJson(decrypt, WithdrawListEntity.class);
        if (card.getCode() == 200) {
          dataList.addAll(card.getData().getDataList());
          // With pageSize 15, a first page of 15 records gives size 15, so a type-1 marker is
          // added and nextPage becomes 2. A second page of 7 gives 22, and 22 % 15 is not 0, so an
          // end line follows. An empty first page gives 0, which fails the size check and adds
          // nothing.
          if (dataList.size() % pageSize == 0) {
            if (dataList.size() >= pageSize) {
              dataList.add(new WithdrawListEntity.DataBean.DataListBean(1));
              nextPage = page + 1;
            } else {
              addBaseLine();
            }
          } else {
            addBaseLine();
          }
        } else {
          // On a non-200 code no records are added, and the list ends with the end line when page
          // is past 1.
          addBaseLine();
        }
        setAdapterData();
      }else if ("http://card.fuelapp.example/Index.asmx/RevokeWithdraw".equals(url)) {
        dismissLoading();
        LogeUtil.e("撤消提现: " + decrypt);
        SingleWordEntity sw = gson.fromJson(decrypt, SingleWordEntity.class);
        // Both outcomes show the server's message; a success reloads from page 1 so the list
        // reflects the revoke.
        if (sw.getCode() == 200) {
          ToastUtil.initToast(this,sw.getMessage());
          loadData();
        }else {
          ToastUtil.initToast(this,sw.getMessage());
        }
      }
    }
  }

  /**
   * Closes both the dialog from loadData or a revoke and the swipe spinner, whichever is showing.
   */
  private void dismissLoading() {
    if (loadingDialog != null) loadingDialog.dismiss();
    if (null != swipeRefreshLayout && swipeRefreshLayout.isRefreshing()) {
      swipeRefreshLayout.setRefreshing(false);
    }
  }

  @Override
  public void onFailure(String url, String error) {
    // Used for a failure of either request.
    dismissLoading();
    ToastUtil.initToast(this, "网络请求失败");
  }

  /**
   * On page 1 no end line is added, so a list that fits on one page shows none.
   */
  private void addBaseLine() {
    if (page != 1) {
      dataList.add(new WithdrawListEntity.DataBean.DataListBean(2));
    }
  }
  /**
   * Removes the last row only when it is the type-1 marker; an end line or a record stays.
   */
  private void removeLastItem() {
    if (dataList.size() > 0) {
      if (dataList.get(dataList.size() - 1).getType() == 1) {
        dataList.remove(dataList.size() - 1);
      }
    }
  }

  private void setAdapterData() {
    recyclerViewAdapter.setData(dataList);
  }


  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Any RESULT_OK reloads the list, whatever the requestCode.
    if(resultCode == RESULT_OK){
      loadData();
    }
  }

  @Override
  public void onRefresh() {
    loadData();
  }

  @Override
  public void onCallback() {
    // The increment must come before the request so onResponse sees page above 1 and appends
    // instead of clearing.
    page++;
    getBalance();
  }

  @Override
  public void onItemClick(View v, final int position) {
      // Only the cancel view inside a row acts, and first asks for confirmation.
      switch (v.getId()) {
        case R.id.tv_withdrawal_cancel:
          final ConfirmDialog confirmDialog = ConfirmDialog.newInstance("确定撤消该条提现记录吗?", "取消", "确定");
          confirmDialog.setOnItemClickListener(new BaseDialog.OnItemClickListener() {
            @Override
            public void onItemClick(View v) {
              if (v.getId() == R.id.btn_confirmDialog) {
                loadingDialog = LoadingDialog.newInstance("撤消中...");
                loadingDialog.show(getFragmentManager());
                // Sends the userId and the withdrawId of the row at position, read when the user
                // confirms; the reply is handled in the RevokeWithdraw branch of onResponse.
                OkHttpUtil.postJson("http://card.fuelapp.example/Index.asmx/RevokeWithdraw", DesUtil.encrypt(gson.toJson(new RevokeWithdraw(userId, dataList.get(position).getWithdrawId()))), WithdrawHistoryActivity.this);
              }
            }
          });
          confirmDialog.show(getFragmentManager());

          break;

      }
  }
}
