/*
 * Shows the user's stock holdings in a list with pull-to-refresh. init reads the user id from
 * shared preferences and wires the refresh listener and the list; loadData posts that id as
 * encrypted JSON, and onResponse decrypts the reply, parses it and refills the shared dataList
 * that the adapter displays. Tapping a row opens a detail screen for a result, and tapping a
 * selected pickup button opens an application screen carrying that row as JSON. Results coming
 * back either pass stock fields on to the k_detical callback or trigger a reload.
 */
package cn.com.eldaria.oilcard.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.activity.GuPiaoDeticalActivity;
import cn.com.eldaria.oilcard.activity.PickupApplicationProtocalActivity;
import cn.com.eldaria.oilcard.adapter.PositionRVAdapter;
import cn.com.eldaria.oilcard.base.AbsRecyclerViewAdapter;
import cn.com.eldaria.oilcard.base.BaseFragment;
import cn.com.eldaria.oilcard.custom.DividerGridItem;
import cn.com.eldaria.oilcard.custom.LoadingDialog;
import cn.com.eldaria.oilcard.model.GetUserHoldEntity;
import cn.com.eldaria.oilcard.model.MyPositionEntity;
import cn.com.eldaria.oilcard.model.UserIdParam;
import cn.com.eldaria.oilcard.model.UserInfoEntity;
import cn.com.eldaria.oilcard.util.DesUtil;
import cn.com.eldaria.oilcard.util.OkHttpUtil;
import cn.com.eldaria.oilcard.util.SharedPreferencesUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的 持仓界面...
 */
public class PositionsFragment extends BaseFragment implements OkHttpUtil.OnDataListener, SwipeRefreshLayout.OnRefreshListener, AbsRecyclerViewAdapter.OnItemClickListener {

    /**
     * onResponse compares its url argument with this constant to route a reply, so it must be the
     * same string passed to postJson in loadData.
     */
    private static final String USER_HOLD = "http://api.example/Index.asmx/MyPosition";

    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;
    //总资产，市值，闭市盈亏，浮动比，总盈亏，有效资产
    @BindView(R.id.tv_total_asset)
    public TextView tvTotalAsset;
    @BindView(R.id.tv_market_capitalization)
    public TextView MarketCapitalization;
    @BindView(R.id.tv_float_profit_loss)
    public TextView tvFloatProfitLoss;
    @BindView(R.id.tv_profit_loss_ratio)
    public TextView tvProfitLossRatio;
    @BindView(R.id.tv_total_profit_loss)
    public TextView tvTotalProfitLoss;
    @BindView(R.id.tv_effective)
    public TextView tvEffective;
    @BindView(R.id.rv_buy_seller_list)
    public RecyclerView rvPositions;
    private LoadingDialog loadingDialog;

    private String userId;
    private PositionRVAdapter adapter;
    private UserInfoEntity.DataEntity info;

    /**
     * The one list instance handed to the adapter; onResponse changes it in place and onItemClick
     * reads it by adapter position, so list order and row order must stay the same.
     */
    private List<MyPositionEntity.DataEntity> dataList = new ArrayList<>();
    private Gson gson = new GsonBuilder().create();

    @Override
    protected int getViewResId() {
        return R.layout.fragment_positions;
    }

    public static PositionsFragment newINstance() {
        PositionsFragment fragment = new PositionsFragment();
        return fragment;
    }

    @Override
    protected void init(View v) {
        userId = SharedPreferencesUtil.getUserId(getActivity());
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        initRecycler();
    }

    @Override
    protected void loadData() {
        // The body is a UserIdParam serialised to JSON and then encrypted; the reply arrives later
        // through onResponse or onFailure, with this fragment as listener.
        OkHttpUtil.postJson(USER_HOLD, DesUtil.encrypt(gson.toJson(new UserIdParam(userId))), this);
    }

    /**
     * 初始化持仓列表
     */
    private void initRecycler() {
        rvPositions.setLayoutManager(new LinearLayoutManager(getContext()));
        rvPositions.addItemDecoration(new DividerGridItem(getActivity()));
        adapter = new PositionRVAdapter(getContext());
        adapter.setOnItemClickListener(this);
        rvPositions.setAdapter(adapter);

        // The adapter receives this same list object, so later clear and addAll calls act on what
        // it shows.
        adapter.setData(dataList);
    }

    /**
     * 请求成功
     *
     * @param url
     * @param s
     */
    @Override
    public void onResponse(String url, String s) {
        // An empty body only stops the loading indicators; nothing is decrypted and the existing
        // rows stay.
        if (TextUtils.isEmpty(s)) {
            dismissLoading();
            return;
        }
        // Decryption runs before the url check, so every non-empty reply to this listener goes
        // through DesUtil.decrypt.
        s = DesUtil.decrypt(s);
        if (USER_HOLD.equals(url)) {
            dismissLoading();
            Log.e("loge", "持仓：" + s);

            MyPositionEntity position = new Gson().fromJson(s, MyPositionEntity.class);
            // Only code 200 replaces the rows; any other code leaves the previous list on screen.
            if(position.getCode() == 200) {
                dataList.clear();
                dataList.addAll(position.getData());
                // After the in-place change, the same list is handed back to the adapter.
                adapter.setData(dataList);
            }
        }
    }

    /**
     * 请求失败
     *
     * @param url
     * @param errorMsg
     */
    @Override
    public void onFailure(String url, String errorMsg) {
        // A failed request only clears the loading states; the rows from the last good reply
        // remain.
        dismissLoading();
    }

    /**
     * 更新ui
     */
    private void UpdataUI(GetUserHoldEntity.DataBean holder) {
        tvTotalAsset.setText(holder.getTotalAssets());
        MarketCapitalization.setText(holder.getMarketCapitalization());
        tvFloatProfitLoss.setText(holder.getFloatingProfitLoss());
        tvTotalProfitLoss.setText(holder.getTotalProfitLoss());
        tvProfitLossRatio.setText(holder.getFloatingRatio()+"%");
        tvEffective.setText(holder.getShareBalance());
    }

    /**
     * 隐藏加载对话框
     */
    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // The null check matters because unbind sets this field to null, and a reply can arrive
        // after the view is gone; the spinner is stopped only if it is currently running.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }
    @OnClick({})
    public void OnClick(View view) {

    }

    /**
     * Receives the stock chosen on the detail screen; it is supplied through setActivity.
     */
    private HomeFragment.K_detical k_detical;

    public void setActivity(HomeFragment.K_detical k_detical) {
        this.k_detical = k_detical;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 123 comes from the row tap and forwards the returned extras, with missing int
        // extras read as 0; any other request returning RESULT_OK, such as 4104 from the pickup
        // screen, reloads the holdings.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 123) {
                String StockName = data.getStringExtra("StockName");
                String stocksubjectid = data.getStringExtra("stocksubjectid");
                String code = data.getStringExtra("code");
                String price = data.getStringExtra("price");
                int type = data.getIntExtra("type", 0);
                String danwei = data.getStringExtra("danwei");
                int kemai = data.getIntExtra("kemai", 0);
                k_detical.setNameAndId(StockName, stocksubjectid, code, price, type, danwei, kemai);
            } else {
                loadData();
            }
        }
    }

    @Override
    public void onRefresh() {
        // A swipe sends the same request as the first load; both callbacks end the refresh
        // animation through dismissLoading.
        loadData();
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.ll:
                Intent i = new Intent(getContext(), GuPiaoDeticalActivity.class);
                i.putExtra("stocksubjectid", dataList.get(position).getStockSubjectId());
                i.putExtra("title", dataList.get(position).getStockName());
                i.putExtra("danwei", dataList.get(position).getAuctionUnit());
                // The sellable amount is balance minus frozen shares; for example, a balance of
                // 1000 with 300 frozen passes 700.
                i.putExtra("kemai", dataList.get(position).getBalance() - dataList.get(position).getFreezeShares());
                startActivityForResult(i, 123);
                break;

            case R.id.tv_pickup_goods:
                // An unselected pickup button does nothing.
                if(view.isSelected()) {
                    Intent intent = new Intent(getActivity(), PickupApplicationProtocalActivity.class);
                    // The whole row is serialised with this fragment's Gson so the next screen can
                    // rebuild it.
                    String json = gson.toJson(dataList.get(position));
                    intent.putExtra("data", json);
                    startActivityForResult(intent, 4104);
                }
                break;
        }
    }
}
