/*
 * Shows the user's asset and holding figures fetched from the server and opens the trade, withdraw
 * and history screens. init reads the stored user info and id, sets up the toolbar with a logout
 * confirmation, shows a loading dialog and hooks pull-to-refresh. loadData posts the user id, as
 * encrypted JSON, to the GetUserHold endpoint with this fragment as listener. onResponse decrypts
 * the reply and, for that URL, closes the loading indicators and parses the result. A code of 200
 * stores the data and fills the views; any other code shows the server's message. A refresh
 * gesture or a RESULT_OK from any started activity requests the data again.
 */
package cn.com.eldaria.oilcard.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.activity.LoginActivity;
import cn.com.eldaria.oilcard.activity.TransactionDetailsActivity;
import cn.com.eldaria.oilcard.activity.WithdrawActivity;
import cn.com.eldaria.oilcard.activity.WithdrawHistoryActivity;
import cn.com.eldaria.oilcard.base.BaseDialog;
import cn.com.eldaria.oilcard.base.BaseFragment;
import cn.com.eldaria.oilcard.custom.ConfirmDialog;
import cn.com.eldaria.oilcard.custom.LoadingDialog;
import cn.com.eldaria.oilcard.model.GetUserHoldEntity;
import cn.com.eldaria.oilcard.model.UserIdParam;
import cn.com.eldaria.oilcard.model.UserInfoEntity;
import cn.com.eldaria.oilcard.util.DesUtil;
import cn.com.eldaria.oilcard.util.OkHttpUtil;
import cn.com.eldaria.oilcard.util.PhoneUtil;
import cn.com.eldaria.oilcard.util.PreferencesUtil;
import cn.com.eldaria.oilcard.util.SharedPreferencesUtil;
import cn.com.eldaria.oilcard.util.ToastUtil;
import cn.com.eldaria.oilcard.util.ToolBarUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class TransactionFragment extends BaseFragment implements OkHttpUtil.OnDataListener, SwipeRefreshLayout.OnRefreshListener {
    private Gson gson = new GsonBuilder().create();
    private String userId;
    private LoadingDialog loadingDialog;
    private UserInfoEntity.DataEntity userInfo;
    @BindView(R.id.toolbar_textinfo)
    public Toolbar toolbar;
    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.tv_total_asset)
    public TextView tvTotalAsset;
    @BindView(R.id.tv_market_capitalization)
    public TextView MarketCapitalization;
    @BindView(R.id.tv_float_profit_loss)
    public TextView tvFloatProfitLoss;
    @BindView(R.id.tv_profit_loss_ratio)
    public TextView tvProfitLossRatio;
    @BindView(R.id.tv_freeze_num)
    public TextView tvFreezeNum;
    @BindView(R.id.tv_stock_real)
    public TextView tvStockReal;
    @BindView(R.id.tv_withdraw_balance)
    public TextView tvWithdrawBalance;
    @BindView(R.id.tv_cost_price)
    public TextView tvCostPrice;
    @BindView(R.id.tv_market_price)
    public TextView tvMarketPrice;
    @BindView(R.id.tv_market_total)
    public TextView tvMarketTotal;
    @BindView(R.id.tv_buy)
    public TextView tvBuy;

    @BindView(R.id.tv_positions)
    public TextView tvPositions;
    @BindView(R.id.tv_withthdraw)
    public TextView tvWithDraw;

    @BindView(R.id.tv_inquire)
    public TextView tvInquire;
    @BindView(R.id.tv_seller)
    public TextView tvSeller;
    private UserInfoEntity mine;
    /**
     * Null until the first successful GetUserHold reply; the withdraw button checks it before
     * using the balance.
     */
    private GetUserHoldEntity.DataBean databean;

    @Override
    protected int getViewResId() {
        return R.layout.fragment_transaction;
    }

    @Override
    protected void init(View v) {
        userInfo = PhoneUtil.getUserInfo(getContext());

        // Tapping the toolbar text asks for logout confirmation.
        ToolBarUtil.initLeftText(toolbar, "你好，", "交易", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfirmDialog confirmDialog = ConfirmDialog.newInstance("确认退出登录?",
                        "取消","确认");
                confirmDialog.setOnItemClickListener(new BaseDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v) {
                        // Only the confirm button acts here; the other button has no action in
                        // this listener.
                        if (v.getId() == R.id.btn_confirmDialog){
                            // Stored data is cleared first, then login starts with CLEAR_TASK and
                            // NEW_TASK so the old screens are removed from the back stack.
                            PreferencesUtil.clearData(getActivity());
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                });
                confirmDialog.show(getActivity().getFragmentManager());
            }
        });

        userId = SharedPreferencesUtil.getUserId(getActivity());
        loadingDialog = LoadingDialog.newInstance("加载中...");
        // Stays up until dismissLoading runs on a GetUserHold reply or on a failure.
        loadingDialog.show(getActivity().getFragmentManager());
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
    }

    @Override
    protected void loadData() {
        // The body is the JSON of UserIdParam, encrypted with DesUtil; the reply comes back
        // through onResponse or onFailure.
        OkHttpUtil.postJson("http://card.example/Index.asmx/GetUserHold", DesUtil.encrypt(gson.toJson(new UserIdParam(userId))), this);
    }

    @Override
    public void onResponse(String url, String json) {
        // Replies are decrypted before anything else, for every URL.
        json = DesUtil.decrypt(json);

        Log.e("loge", "-------->>==" + json);
        // Only GetUserHold replies close the loading indicators; a reply from another URL leaves
        // them showing.
        if ("http://card.example/Index.asmx/GetUserHold".equals(url)) {
            dismissLoading();
            GetUserHoldEntity userHold = new Gson().fromJson(json, GetUserHoldEntity.class);

            // 200 is the success code; anything else keeps the old databean and shows the message.
            if (userHold.getCode() == 200) {
                databean = userHold.getData();
                updateData(userHold.getData());

            } else {
                ToastUtil.initToast(getContext(), userHold.getMessage());
            }
        }
    }

    private void updateData(GetUserHoldEntity.DataBean data) {
        tvTotalAsset.setText(data.getTotalAssets());//总资产
        MarketCapitalization.setText(data.getMarketCapitalization());//总市值
        tvFloatProfitLoss.setText(data.getFloatingProfitLoss());//浮盈浮亏
        // The ratio comes without a sign of percent, so one is appended, e.g. 2.5 shows as 2.5%.
        tvProfitLossRatio.setText(data.getFloatingRatio() + "%");//盈亏比例
        tvFreezeNum.setText(data.getFreezeShares());//冻结股数
        tvStockReal.setText(data.getActualShares());//实际股数
        tvWithdrawBalance.setText(data.getDesirableBalance());//可提余额

        tvCostPrice.setText(data.getCostPrice());//成本价
        tvMarketPrice.setText(data.getMarketPrice());//市价
        tvMarketTotal.setText(data.getMarketCapitalization());//市值
        // The text is parsed as a double: above zero is red, exactly zero black, below zero green,
        // so -1.2 shows green; text that is not a number throws NumberFormatException.
        if (Double.valueOf(data.getFloatingProfitLoss()) > 0) {
            tvFloatProfitLoss.setTextColor(getContext().getResources().getColor(R.color.colorRed));
        } else if (Double.valueOf(data.getFloatingProfitLoss()) == 0) {
            tvFloatProfitLoss.setTextColor(getContext().getResources().getColor(R.color.colorBlack));
        } else {
            tvFloatProfitLoss.setTextColor(getContext().getResources().getColor(R.color.colorGreen));
        }

        // Same red, black and green rule as above, applied to the ratio.
        if (Double.valueOf(data.getFloatingRatio()) > 0) {
            tvProfitLossRatio.setTextColor(getContext().getResources().getColor(R.color.colorRed));
        } else if (Double.valueOf(data.getFloatingRatio()) == 0) {
            tvProfitLossRatio.setTextColor(getContext().getResources().getColor(R.color.colorBlack));
        } else {
            tvProfitLossRatio.setTextColor(getContext().getResources().getColor(R.color.colorGreen));
        }
    }

    /**
     * Closes both indicators; each step is skipped when the dialog is missing or no refresh is
     * running.
     */
    private void dismissLoading() {
        if(loadingDialog != null){
            loadingDialog.dismiss();
        }
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onFailure(String url, String error) {
        dismissLoading();
        // Any failed request shows a generic load-failure toast.
        ToastUtil.initToast(getContext(), "加载失败");
    }

    /**
     * Seven ids share this handler; the switch picks the screen to open for each.
     */
    @OnClick({R.id.tv_buy, R.id.tv_seller, R.id.tv_withthdraw, R.id.tv_positions, R.id.tv_inquire, R.id.tv_withdraw_back, R.id.tv_withdraw_submit})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_buy:
                Intent intent = new Intent(getActivity(), TransactionDetailsActivity.class);

                // The detail screen gets a type extra: 0 buy, 1 sell, 2 cancel order, 3 holdings,
                // 4 query.
                intent.putExtra("type", 0);
                startActivity(intent);

                break;
            case R.id.tv_positions:
                Intent intent2 = new Intent(getActivity(), TransactionDetailsActivity.class);
                intent2.putExtra("type", 3);
                startActivity(intent2);
                break;
            case R.id.tv_withdraw_submit: //提现
                // Before the first reply there is no balance to pass, so the user only sees the
                // loading message.
                if (databean == null) {
                    ToastUtil.initToast(getContext(), "加载中...");
                    break;
                }
                Intent Intent3 = new Intent(getActivity(), WithdrawActivity.class);
                Intent3.putExtra("withdraw", databean.getDesirableBalance());
                // Request code 100; onActivityResult ignores the code and reloads on any
                // RESULT_OK.
                startActivityForResult(Intent3, 100);
                break;
            case R.id.tv_seller:
                Intent Intent4 = new Intent(getActivity(), TransactionDetailsActivity.class);
                Intent4.putExtra("type", 1);
                startActivity(Intent4);
                break;
            case R.id.tv_withthdraw:
                Intent Intent5 = new Intent(getActivity(), TransactionDetailsActivity.class);
                Intent5.putExtra("type", 2);
                startActivity(Intent5);
                break;
            case R.id.tv_inquire:
                Intent Intent6 = new Intent(getActivity(), TransactionDetailsActivity.class);
                Intent6.putExtra("type", 4);
                startActivity(Intent6);

                break;
            case R.id.tv_withdraw_back:
                startActivity(new Intent(getActivity(), WithdrawHistoryActivity.class));
                break;
        }
    }

    private void upUI(){

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results leave the figures as they are.
        if(resultCode == Activity.RESULT_OK){
            loadData();
        }
    }

    @Override
    public void onRefresh() {
        loadData();
    }
}
