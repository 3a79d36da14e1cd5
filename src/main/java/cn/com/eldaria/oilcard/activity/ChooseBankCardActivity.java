/*
 * Shows the signed-in user's bank cards in a refreshable list and returns the tapped card to the
 * caller as JSON under the extra "data". init reads the user id and the caller's "cardId" extra,
 * shows a loading dialog and wires the adapter, swipe refresh and toolbar. loadData posts an
 * encrypted request, and onResponse decrypts the reply and fills the shared dataList that the
 * click, back and result paths all read. The toolbar's next button opens AddBankCardActivity, and
 * an OK result from it triggers a reload. Pressing back either leaves normally, when the caller's
 * card is still listed, or hands back a replacement choice.
 */
package cn.com.eldaria.oilcard.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.adapter.ChooseCardRVAdapter;
import cn.com.eldaria.oilcard.base.AbsRecyclerViewAdapter;
import cn.com.eldaria.oilcard.base.BaseActivity;
import cn.com.eldaria.oilcard.custom.DividerGridItem;
import cn.com.eldaria.oilcard.custom.LoadingDialog;
import cn.com.eldaria.oilcard.model.BankCardEntity;
import cn.com.eldaria.oilcard.model.GetPageUser;
import cn.com.eldaria.oilcard.util.DesUtil;
import cn.com.eldaria.oilcard.util.OkHttpUtil;
import cn.com.eldaria.oilcard.util.PreferencesUtil;
import cn.com.eldaria.oilcard.util.ToolBarUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

public class ChooseBankCardActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener, OkHttpUtil.OnDataListener, AbsRecyclerViewAdapter.OnItemClickListener {

    @BindView(R.id.toolbar_icon)
    public Toolbar toolbar;
    @BindView(R.id.srl_store)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rv_store)
    public RecyclerView recyclerView;

    /**
     * Id of the card the caller has selected, passed to the adapter and checked again on back to
     * see whether that card still exists.
     */
    private String cardId;
    private LoadingDialog loadingDialog;
    private String userId;
    private ChooseCardRVAdapter recyclerViewAdapter;
    private Gson gson = new GsonBuilder().create();
    /**
     * Stays null until the first successful response, which is why the click and back handlers
     * test it before use.
     */
    private List<BankCardEntity.DataEntity.RowsEntity> dataList;

    @Override
    protected int getViewResId() {
        return R.layout.activity_recycler;
    }

    @Override
    protected void init() {
        ToolBarUtil.initToolBar(toolbar, "选择银行卡", this);

        userId = PreferencesUtil.getUserId(this);
        cardId = getIntent().getStringExtra("cardId");
        // The dialog is shown only here, so later reloads from refresh or from an add-card result
        // run without it.
        loadingDialog = LoadingDialog.newInstance("加载中...");
        loadingDialog.show(getFragmentManager());

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewAdapter = new ChooseCardRVAdapter(this, cardId);
        recyclerViewAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(recyclerViewAdapter);
        recyclerView.addItemDecoration(new DividerGridItem(this, DividerGridItem.ATTRS_B));
        recyclerViewAdapter.setEmptyView(R.layout.empty_tips);
        recyclerViewAdapter.setEmptyTips(R.id.tv_emptyTips, getString(R.string.emptyBankCard));

        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
    }

    @Override
    protected void loadData() {
        // The request body is the Gson JSON of a GetPageUser built from the user id and the fixed
        // strings "100" and "1", encrypted with DesUtil; the reply comes back through onResponse
        // or onFailure.
        OkHttpUtil.postJson("http://api.example/Index.asmx/GetPageUserBankCard", DesUtil.encrypt(
                gson.toJson(new GetPageUser(userId, "100", "1"))), this);
    }

    @Override
    public void onResponse(String url, String json) {
        if (!TextUtils.isEmpty(json)) {
            String decrypt = DesUtil.decrypt(json);
            // The listener may receive other URLs, so only this endpoint's reply updates the list.
            if ("http://api.example/Index.asmx/GetPageUserBankCard".equals(url)) {
                dismissLoading();
                BankCardEntity card = new Gson().fromJson(decrypt, BankCardEntity.class);
                // Any code other than 200 replaces the list with an empty one, so stale cards are
                // not kept after a failed query.
                if (card.getCode() == 200) {
                    dataList = card.getData().getRows();
                } else {
                    dataList = new ArrayList<>();
                }
                recyclerViewAdapter.setData(dataList);
            }
        }
    }

    /**
     * Called from both the response and failure paths, so it closes the dialog and stops the swipe
     * spinner whichever one started the load.
     */
    private void dismissLoading() {
        if (loadingDialog != null)
            loadingDialog.dismiss();
        if (swipeRefreshLayout != null)
            if (swipeRefreshLayout.isRefreshing())
                swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * A failed request leaves dataList and the adapter as they were; it only hides the progress
     * indicators.
     */
    @Override
    public void onFailure(String url, String errorMsg) {
        dismissLoading();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_iconBack:
                onBackPressed();
                break;

            case R.id.toolbar_iconNext:
                Intent intent = new Intent(this, AddBankCardActivity.class);
                // isDefault is true only when a list has loaded and holds zero cards; before the
                // first response dataList is null and the flag is false.
                intent.putExtra("isDefault", dataList != null && dataList.size() <= 0);
                // onActivityResult does not check request code 9; any OK result reloads the list.
                startActivityForResult(intent, 9);
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        selectReturn(position);
    }

    /**
     * 点击与界面返回事件
     */
    private void selectReturn(int position) {
        // Position -1 means "no card", sent as an empty string; any other value must be a valid
        // index into dataList, whose row is sent as JSON. Either way the result is RESULT_OK and
        // the activity finishes.
        Intent data = new Intent();
        if (position < 0) {
            data.putExtra("data", "");
        } else {
            data.putExtra("data", gson.toJson(dataList.get(position)));
        }
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            loadData();
        }
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void onBackPressed() {
        // Example: cardId "A" with cards [B, A] finds index 1 and leaves by the default back
        // handling without setting a result here. With [B] it returns card B at index 0. With an
        // empty list, no cardId or no list yet, it returns an empty "data".
        if (!TextUtils.isEmpty(cardId) && dataList != null) {
            int position = -1;
            for (int i = 0; i < dataList.size(); i++) {
                if (cardId.equals(dataList.get(i).getBankcardid())) {
                    position = i;
                    break;
                }
            }
            if (position >= 0)
                super.onBackPressed();
            else
                selectReturn(dataList.isEmpty() ? -1 : 0);
        } else {
            selectReturn(-1);
        }
    }

}
