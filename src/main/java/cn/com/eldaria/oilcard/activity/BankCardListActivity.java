/*
 * Lists the user's bank cards vertically with an empty-state tip, and supports pull-to-refresh,
 * adding, editing and deleting, or returning a picked card when opened with "isChose". loadData
 * posts the card-list and user-info requests; each reply comes back to onResponse, which decrypts
 * it and dispatches on the URL. A successful delete removes just the matching row from dataList
 * and notifies the adapter instead of reloading. The loading dialog field is shared by load and
 * delete, and dismissLoading closes whichever one was shown last.
 */
package cn.com.eldaria.oilcard.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.adapter.BankCardRVAdapter;
import cn.com.eldaria.oilcard.base.AbsRecyclerViewAdapter;
import cn.com.eldaria.oilcard.base.BaseActivity;
import cn.com.eldaria.oilcard.base.BaseDialog;
import cn.com.eldaria.oilcard.custom.ConfirmDialog;
import cn.com.eldaria.oilcard.custom.GridDividerItemDecoration;
import cn.com.eldaria.oilcard.custom.LoadingDialog;
import cn.com.eldaria.oilcard.model.BankCardEntity;
import cn.com.eldaria.oilcard.model.GetPageUser;
import cn.com.eldaria.oilcard.model.GetPageUserBankCard;
import cn.com.eldaria.oilcard.model.SingleWordEntity;
import cn.com.eldaria.oilcard.model.UserInfoEntity;
import cn.com.eldaria.oilcard.util.DesUtil;
import cn.com.eldaria.oilcard.util.LogeUtil;
import cn.com.eldaria.oilcard.util.OkHttpUtil;
import cn.com.eldaria.oilcard.util.PhoneUtil;
import cn.com.eldaria.oilcard.util.PreferencesUtil;
import cn.com.eldaria.oilcard.util.ToastUtil;
import cn.com.eldaria.oilcard.util.ToolBarUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的银行卡列表
 */
public class BankCardListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, OkHttpUtil.OnDataListener, AbsRecyclerViewAdapter.OnItemClickListener {

    @BindView(R.id.toolbar_text)
    Toolbar toolbarText;
    @BindView(R.id.srl_store)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rv_store)
    public RecyclerView recyclerView;
    private BankCardRVAdapter recyclerViewAdapter;
    private Object userInfo;
    private String userId;

    /**
     * Item clicks and delete lookups index into this list, so it has to stay in step with the rows
     * the adapter shows.
     */
    private List<BankCardEntity.DataEntity.RowsEntity> dataList;
    private LoadingDialog loadingDialog;
    /**
     * True when a card should be picked and returned instead of opened for editing.
     */
    private boolean isChose;
    private UserInfoEntity.DataEntity info;
    private Gson gson = new GsonBuilder().create();

    @Override
    protected int getViewResId() {
        return R.layout.activity_my_bank_card;
    }

    @Override
    protected void init() {
        //初始化toolBar
        ToolBarUtil.initToolBar(toolbarText, "我的银行卡", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        isChose = getIntent().getBooleanExtra("isChose", false);

        //获取用户id
        userId = PreferencesUtil.getUserId(this);
        info = PhoneUtil.getUserInfo(this);
        dataList = new ArrayList<>();

        initRecyclerView();
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
    }

    /**
     * Sets up a vertical list whose adapter is given an empty-view layout and the tip text for its
     * text view, plus a divider decoration.
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewAdapter = new BankCardRVAdapter(this, BankCardListActivity.this);
        recyclerView.setAdapter(recyclerViewAdapter);
        recyclerViewAdapter.setOnItemClickListener(this);
        recyclerViewAdapter.setEmptyView(R.layout.empty_tips);
        recyclerViewAdapter.setEmptyTips(R.id.tv_emptyTips, "暂无银行卡数据");
        recyclerView.addItemDecoration(new GridDividerItemDecoration(this, GridDividerItemDecoration.ATTRS_B));
    }


    /**
     * Shows the loading dialog, requests the cards with "500" and "1" as the paging arguments and
     * refreshes user info; both replies go to onResponse.
     */
    @Override
    protected void loadData() {
        loadingDialog = LoadingDialog.newInstance("加载中...");
        loadingDialog.show(getFragmentManager());
        String bankJson = gson.toJson(new GetPageUserBankCard(userId, "500", "1"));
        OkHttpUtil.postJson("http://api.fuelservice.example/Index.asmx/GetPageUserBankCard", DesUtil.encrypt(bankJson), this);
        getUserInfo();
    }


    /**
     * Empty bodies return early and leave the dialog open; otherwise the body is decrypted and
     * matched by exact URL against the three requests this screen sends.
     */
    @Override
    public void onResponse(String url, String json) {
        if (TextUtils.isEmpty(json))
            return;
        String result = DesUtil.decrypt(json);
        LogeUtil.e("获取银行卡: " + result);
        if ("http://api.fuelservice.example/Index.asmx/GetPageUserBankCard".equals(url)) {
            dismissLoading();
            BankCardEntity bankCardEntity = gson.fromJson(result, BankCardEntity.class);
            // A non-200 code replaces the list with an empty one, so the adapter can show its
            // empty tip.
            if (bankCardEntity.getCode() == 200) {
                dataList = bankCardEntity.getData().getRows();
            } else {
                dataList = new ArrayList<>();
            }
            recyclerViewAdapter.setData(dataList);
        } else if ("http://api.fuelservice.example/Index.asmx/DeleteUserBankCard".equals(url)) {
            dismissLoading();
            SingleWordEntity singleWordEntity = gson.fromJson(result, SingleWordEntity.class);
            ToastUtil.initToast(this, singleWordEntity.getMessage());
            if (singleWordEntity.getCode() == 200) {
                // Removing in place and calling notifyItemRemoved updates only the deleted row;
                // position -1, meaning the id is not in the local list, skips both steps.
                int position = getPositionById(singleWordEntity.getData().getBankCardId());
                if (position >= 0) {
                    dataList.remove(position);
                    recyclerViewAdapter.notifyItemRemoved(position);
                }
            }
        } else if ("http://api.fuelservice.example/Index.asmx/GetEntityUser".equals(url)) {
            UserInfoEntity userInfoEntity = gson.fromJson(result, UserInfoEntity.class);
            dismissLoading();
            LogeUtil.e("个人信息:" + result);
            // The decrypted reply is encrypted again with a separate key and saved as the stored
            // user info.
            if (userInfoEntity.getCode() == 200) {
                info = userInfoEntity.getData();
                PreferencesUtil.saveUserInfo(BankCardListActivity.this, DesUtil.encrypt(result, "ZJ%$0=+1"));
            }
        }
    }

    /**
     * Null-checked, so it can run when no dialog or refresh is showing.
     */
    private void dismissLoading() {
        if (loadingDialog != null)
            loadingDialog.dismiss();
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * A failure only closes the dialog and spinner; no message is shown on this screen.
     */
    @Override
    public void onFailure(String url, String error) {
        dismissLoading();
    }

    /**
     * Coming back from the stopped state refreshes user info but not the cards.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        getUserInfo();
    }

    /**
     * Opens the add screen; any RESULT_OK coming back reloads the list.
     */
    @OnClick({R.id.ll_addBankCard})
    public void addBankCard() {
        Intent intent = new Intent(this, AddBankCardActivity.class);
        startActivityForResult(intent, 0x1002);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_cardItemDel:
                // The delete button's tag holds the card id and must be a String.
                final String cardIdDel = (String) view.getTag();
                ConfirmDialog confirmDialog = ConfirmDialog.newInstance("删除银行卡?", "取消", "确定");
                confirmDialog.setOnItemClickListener(new BaseDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v) {
                        // Only the confirm button sends the delete request; any other button does
                        // nothing here.
                        if (v.getId() == R.id.btn_confirmDialog) {
                            loadingDialog = LoadingDialog.newInstance("删除中...");
                            loadingDialog.show(getFragmentManager());
                            String delBank = gson.toJson(new GetPageUserBankCard(cardIdDel, userId));
                            OkHttpUtil.postJson("http://api.fuelservice.example/Index.asmx/DeleteUserBankCard", DesUtil.encrypt(delBank), BankCardListActivity.this);
                        }
                    }
                });
                confirmDialog.show(getFragmentManager());
                break;
            case R.id.toolbar_back:
                onBackPressed();
                break;
        }

    }

    /**
     * The request code is ignored, so results from both adding and editing trigger a reload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            loadData();
        }
    }

    /**
     * 获取item位置id
     */
    public int getPositionById(String cardId) {
        // Returns the index of the first row whose bankcard id equals cardId, or -1; e.g. ids [x,
        // y] and cardId y give 1.
        int position = -1;
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getBankcardid().equals(cardId)) {
                position = i;
                break;
            }
        }

        return position;
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void onItemClick(View view, int position) {
        // In pick mode the card goes back as JSON under "data" and the screen closes; otherwise it
        // opens for editing with "isChange" set.
        if (isChose) {
            Intent intent = new Intent();
            intent.putExtra("data", gson.toJson(dataList.get(position)));
            setResult(RESULT_OK, intent);
            onBackPressed();
        } else {
            Intent intent = new Intent(this, AddBankCardActivity.class);
            intent.putExtra("isChange", true);
            intent.putExtra("data", gson.toJson(dataList.get(position)));
            startActivityForResult(intent, 0x1002);
        }
    }


    /**
     * 获取个人信息
     */
    public void getUserInfo() {
        // Fetches the user entity by the field name "UserId" and the stored id.
        String userJson = gson.toJson(new GetPageUser("UserId", userId));
        OkHttpUtil.postJson("http://api.fuelservice.example/Index.asmx/GetEntityUser", DesUtil.encrypt(userJson), BankCardListActivity.this);
    }

}
