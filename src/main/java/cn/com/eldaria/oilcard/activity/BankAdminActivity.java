/*
 * Shows the signed-in user's bank cards in a single horizontal row with a NavView dot indicator,
 * and lets the user add, edit or delete a card, or pick one when started with "isChose". init
 * wires the toolbar, swipe layout and RecyclerView. loadData runs again on pull-to-refresh and
 * after a RESULT_OK result, and posts a card-list request and a user-info request. Every reply
 * comes back to onResponse, which decrypts it and branches on the request URL. The shared
 * loadingDialog and the swipe spinner are closed through dismissLoading, and dataList is replaced
 * on each list reply and read by position on item clicks.
 */
package cn.com.eldaria.oilcard.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.adapter.BankListRVAdapter;
import cn.com.eldaria.oilcard.base.AbsRecyclerViewAdapter;
import cn.com.eldaria.oilcard.base.BaseActivity;
import cn.com.eldaria.oilcard.base.BaseDialog;
import cn.com.eldaria.oilcard.custom.ConfirmDialog;
import cn.com.eldaria.oilcard.custom.LoadingDialog;
import cn.com.eldaria.oilcard.custom.NavView;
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
import com.wenming.library.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is itself the click, refresh, item-click and OkHttpUtil listener, so the adapter,
 * the swipe layout and each request posted here report back to this one instance.
 */
public class BankAdminActivity extends BaseActivity implements AbsRecyclerViewAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, OkHttpUtil.OnDataListener, View.OnClickListener {

    @BindView(R.id.toolbar_text)
    Toolbar toolbarText;
    @BindView(R.id.srl_store)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rv_store)
    public RecyclerView recyclerView;
    @BindView(R.id.nv_storeAuto)
    public NavView navView;
    private String userId;

    private BankListRVAdapter adapter;
    private List<BankCardEntity.DataEntity.RowsEntity> dataList;
    private LoadingDialog loadingDialog;
    @BindView(R.id.iv_dot)
    public ImageView ivDot;
    /**
     * True when the caller asked for a card to be picked; item clicks then return the card as a
     * result instead of opening the edit screen.
     */
    private boolean isChose;
    /**
     * First read locally through PhoneUtil, then replaced when a GetEntityUser reply has code 200.
     */
    private UserInfoEntity.DataEntity info;
    private Gson gson = new GsonBuilder().create();

    @Override
    protected int getViewResId() {
        return R.layout.activity_bank_admin;
    }

    @Override
    protected void init() {
        //初始化toolBar
        ToolBarUtil.initToolBar(toolbarText, "银行卡管理", new View.OnClickListener() {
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

        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);

        // One span laid out horizontally puts the cards in one scrolling row; the scroll listener
        // casts the layout manager back to StaggeredGridLayoutManager, so switching to another
        // manager type breaks it.
        StaggeredGridLayoutManager linearLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        //设置充满
        adapter = new BankListRVAdapter(BankAdminActivity.this, BankAdminActivity.this);
        adapter.setFullScreen(true);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }


    /**
     * Pushes a new list into the adapter, sizes the dot indicator to it and installs a fresh
     * scroll listener; clearing the old listeners first keeps repeated reloads from stacking
     * several of them.
     */
    private void setDataAdapter(final List<BankCardEntity.DataEntity.RowsEntity> dataList) {
        adapter.setData(dataList);
        navView.setCount(dataList.size());
        // The separate iv_dot image is shown only when exactly one card exists.
        if (dataList.size() == 1) {
            ivDot.setVisibility(View.VISIBLE);
        } else {
            ivDot.setVisibility(View.GONE);
        }
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                int spanCount = manager.getSpanCount();
                int[] lastItemPositions = new int[spanCount];
                manager.findLastVisibleItemPositions(lastItemPositions);
                // With one span the array has a single slot, so findMax returns it; e.g. with
                // cards 0 to 2 and card 2 partly visible, lastPosition is 2 and the indicator
                // marks dot 1.
                int lastPosition = findMax(lastItemPositions);
                LogUtil.e("loge", dx + "当前显示值：" + lastPosition);
                // Position 0 gives no update, so the indicator keeps its previous dot until a
                // second card comes into view.
                if (lastPosition >= 1) {
                    navView.setCurrentItem(lastPosition - 1);
                }
                // The last attached child is the rightmost card on screen; if none is laid out yet
                // the listener stops here.
                View v = recyclerView.getLayoutManager().getChildAt(
                        recyclerView.getLayoutManager().getChildCount() - 1);
                if (v == null)
                    return;
                // The last dot is selected only when this child's right edge meets the list's
                // padded right edge and it is the final adapter item, which covers the end of the
                // scroll where lastPosition - 1 stops one short.
                int r1 = v.getRight();
                int r2 = recyclerView.getRight() - recyclerView.getPaddingRight();
                int pos = recyclerView.getLayoutManager().getPosition(v);
                //最后一项完全显示时选中最后一个指示点
                if (r1 == r2 && pos == recyclerView.getLayoutManager().getItemCount() - 1)
                    navView.setCurrentItem(lastPosition);
            }
        });
    }

    /**
     * Returns the largest entry; the array has one slot per span, so it is never empty here.
     */
    private int findMax(int[] lastPositions) {
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    /**
     * Opens AddBankCardActivity for a new card; onActivityResult ignores the request code and
     * reloads on any RESULT_OK.
     */
    @OnClick({R.id.ib_add_img})
    public void addBankCard() {
        Intent intent = new Intent(this, AddBankCardActivity.class);
        startActivityForResult(intent, 0x1002);
    }

    /**
     * Shows a blocking loading dialog, asks for the user's cards with "500" and "1" as the paging
     * arguments, and refreshes user info as well; both replies land in onResponse.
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
     * Empty bodies are dropped without closing the loading dialog; otherwise the body is decrypted
     * once and the branch is picked by exact URL match, so these strings must equal the ones used
     * when posting.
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
            // Any code other than 200 shows an empty list instead of keeping stale cards.
            if (bankCardEntity.getCode() == 200) {
                dataList = bankCardEntity.getData().getRows();
            } else {
                dataList = new ArrayList<>();
            }
            setDataAdapter(dataList);
        } else if ("http://api.fuelservice.example/Index.asmx/DeleteUserBankCard".equals(url)) {
            dismissLoading();
            SingleWordEntity singleWordEntity = gson.fromJson(result, SingleWordEntity.class);
            ToastUtil.initToast(this, singleWordEntity.getMessage());
            // After a successful delete the whole list is fetched again, so the adapter and
            // indicator follow the server's state; this reload shows no loading dialog.
            if (singleWordEntity.getCode() == 200) {
                getPositionById(singleWordEntity.getData().getBankCardId());

                String bankJson = gson.toJson(new GetPageUserBankCard(userId, "500", "1"));
                OkHttpUtil.postJson("http://api.fuelservice.example/Index.asmx/GetPageUserBankCard", DesUtil.encrypt(bankJson), this);
            }
        } else if ("http://api.fuelservice.example/Index.asmx/GetEntityUser".equals(url)) {
            UserInfoEntity userInfoEntity = gson.fromJson(result, UserInfoEntity.class);
            dismissLoading();
            LogeUtil.e("个人信息:" + result);
            // The decrypted reply is encrypted again with a separate key and saved as the stored
            // user info.
            if (userInfoEntity.getCode() == 200) {
                info = userInfoEntity.getData();
                PreferencesUtil.saveUserInfo(BankAdminActivity.this, DesUtil.encrypt(result, "ZJ%$0=+1"));
            }
        }
    }

    /**
     * Closes the loading dialog shown last and stops the pull-to-refresh spinner; both are
     * null-checked, so it can run when nothing is showing.
     */
    private void dismissLoading() {
        if (loadingDialog != null)
            loadingDialog.dismiss();
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * A failed request closes the dialog and spinner and shows the error text as a toast.
     */
    @Override
    public void onFailure(String url, String error) {
        dismissLoading();
        ToastUtil.initToast(this, error);
    }

    /**
     * Returning from the stopped state re-fetches user info only, not the card list.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        getUserInfo();
    }

    /**
     * The delete button carries the card id as its view tag, which must be a String or the cast
     * fails.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_cardItemDel:
                final String cardIdDel = (String) view.getTag();
                ConfirmDialog confirmDialog = ConfirmDialog.newInstance("删除银行卡?", "取消", "确定");
                confirmDialog.setOnItemClickListener(new BaseDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v) {
                        // Only the confirm button starts the delete; any other button in the
                        // dialog does nothing here.
                        if (v.getId() == R.id.btn_confirmDialog) {
                            loadingDialog = LoadingDialog.newInstance("删除中...");
                            loadingDialog.show(getFragmentManager());
                            // The two-argument GetPageUserBankCard constructor carries the card id
                            // and then the user id for the delete request.
                            String delBank = gson.toJson(new GetPageUserBankCard(cardIdDel, userId));
                            OkHttpUtil.postJson("http://api.fuelservice.example/Index.asmx/DeleteUserBankCard", DesUtil.encrypt(delBank), BankAdminActivity.this);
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
     * RESULT_OK from either adding or editing reloads cards and user info; any other result leaves
     * the list as it is.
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
        // Linear search for the first row whose bankcard id equals cardId, returning -1 when none
        // matches; e.g. ids [a, b, c] and cardId b give 1.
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

    /**
     * position indexes dataList, so it must match the rows last handed to the adapter.
     */
    @Override
    public void onItemClick(View view, int position) {
        // In pick mode the tapped card goes back to the caller as JSON under "data" and the screen
        // closes; otherwise AddBankCardActivity opens with "isChange" set so the card can be
        // edited.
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
        // Asks for the user entity by the field name "UserId" and the stored id; the reply is
        // handled in onResponse's GetEntityUser branch.
        String userJson = gson.toJson(new GetPageUser("UserId", userId));
        OkHttpUtil.postJson("http://api.fuelservice.example/Index.asmx/GetEntityUser", DesUtil.encrypt(userJson), BankAdminActivity.this);
    }

}
