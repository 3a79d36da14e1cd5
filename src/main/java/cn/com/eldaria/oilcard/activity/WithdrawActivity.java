/*
 * Lets a user withdraw balance to a bank card. loadData posts two encrypted requests, one for the
 * account and one for the bank cards, and onResponse tells the replies apart by URL. The account
 * reply sets the fee, the withdrawable amount and a watcher that caps the amount field; the card
 * reply picks the card through handleCard. Typing an amount enables the withdraw button, which
 * validates it, asks for the withdraw password and posts the application. isDoneCard decides when
 * the loader and refresh spinner close, and onActivityResult reloads or swaps the card.
 */
package cn.com.eldaria.oilcard.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.BaseActivity;
import cn.com.eldaria.oilcard.custom.LoadingDialog;
import cn.com.eldaria.oilcard.custom.NumPasswordDialog;
import cn.com.eldaria.oilcard.model.BankCardEntity;
import cn.com.eldaria.oilcard.model.GetPageUser;
import cn.com.eldaria.oilcard.model.SingleWordEntity;
import cn.com.eldaria.oilcard.model.UserInfoEntity;
import cn.com.eldaria.oilcard.model.WithdrawApply;
import cn.com.eldaria.oilcard.util.DesUtil;
import cn.com.eldaria.oilcard.util.LogeUtil;
import cn.com.eldaria.oilcard.util.OkHttpUtil;
import cn.com.eldaria.oilcard.util.PhoneUtil;
import cn.com.eldaria.oilcard.util.PreferencesUtil;
import cn.com.eldaria.oilcard.util.ToastUtil;
import cn.com.eldaria.oilcard.util.ToolBarUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;

public class WithdrawActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, OkHttpUtil.OnDataListener {

    @BindView(R.id.srl_withdraw)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.toolbar_text)
    public Toolbar toolbar;
    @BindView(R.id.tv_withdraw_Quota)
    public TextView tvWithdrawQuota;
    @BindView(R.id.tv_withdrawCard)
    public TextView tvCard;
    @BindView(R.id.tv_withdrawCardNull)
    public TextView tvCardNull;
    @BindView(R.id.et_withdrawNum)
    public EditText etWithdrawNum;
    @BindView(R.id.tv_withdraw)
    public TextView tvWithdraw;
    @BindView(R.id.tv_withdrawTip)
    public TextView tvTip;
    @BindView(R.id.tv_Fee)
    public TextView tvFee;

    /**
     * Shown in init while the first load runs, and replaced by a new dialog when an application is
     * submitted. dismissLoading and onFailure close whichever dialog it holds.
     */
    private LoadingDialog loadingDialog;
    private String userId;

    private Gson gson = new GsonBuilder().create();
    /**
     * Id of the card in use. When it is empty or null, the card row opens the add-card screen and
     * withdraw refuses to submit.
     */
    private String cardId;
    private String cardMsg;  //省、市、分行 竖线分割
    private String cardUser;  //用户名
    private String cardName;   //银行名称
    private String cardNum;     //卡号
    private String cardholder;      //持卡人
    private UserInfoEntity.DataEntity userInfo;
    /**
     * Set from the account reply. withdraw rejects any amount larger than this.
     */
    private double withdrawMoney;       //可提现的余额
    /**
     * Reset by loadData and set when the card reply arrives. dismissLoading closes the loader only
     * after that.
     */
    private boolean isDoneCard;
    private boolean isDoneUser;
    /**
     * Fee percentage as text from the account reply. It stays null until that reply arrives, and
     * while it is null etTextChanged shows no after-fee tip.
     */
    private String fee;//手续费
    private String[] tips;
    /**
     * The cap watcher currently on the amount field, kept so that a reload can remove it before
     * adding a new one.
     */
    private TextWatcher quotaWatcher;


    @Override
    protected int getViewResId() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void init() {
        // Title bar with a back action on one side and, on the other, an action that opens the
        // withdraw records screen.
        ToolBarUtil.initToolBar(toolbar, "提现", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        }, "记录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WithdrawActivity.this, WithdrawDetailsActivity.class));
            }
        });

        userId = PreferencesUtil.getUserId(this);
        userInfo = PreferencesUtil.getUserInfo(this);
        // Only this first load shows the dialog. A pull-to-refresh calls loadData directly and
        // relies on the swipe spinner instead.
        loadingDialog = LoadingDialog.newInstance("加载中...");
        loadingDialog.show(getFragmentManager());
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
    }

    /**
     * Parses an integer and falls back to 0 on any failure, so "" or "12.5" both give 0 and the
     * cap watcher never throws on text it cannot read.
     */
    private int str2int(String str) {
        int quota = 0;
        try {
            quota = Integer.parseInt(str);
        } catch (Exception e) {

        }
        return quota;
    }

    /**
     * Same fallback for a float: "350.75" gives 350.75 and "abc" gives 0.
     */
    private float str2Float(String str) {
        float quota = 00.00f;
        try {
            quota = Float.parseFloat(str);
        } catch (Exception e) {

        }
        return quota;

    }

    @Override
    protected void loadData() {
        // Both flags are cleared before the requests go out, so a refresh keeps the spinner until
        // the new card reply has been handled.
        isDoneUser = false;
        isDoneCard = false;
        // Each payload is JSON built by Gson and encrypted with DesUtil before posting. Replies
        // come back to onResponse or onFailure, because this activity is passed as the listener.
        String model = gson.toJson(new GetPageUser("整", userId));
        OkHttpUtil.postJson("http://api.example/Index.asmx/GetEntityUser", DesUtil.encrypt(model), this);
        String modelCard = gson.toJson(new GetPageUser(userId, "100", "1"));
        OkHttpUtil.postJson("http://api.example/Index.asmx/GetPageUserBankCard", DesUtil.encrypt(modelCard), this);
    }


    @Override
    public void onResponse(final String url, String json) {
        // Runs before the flags below are updated. On a fresh load it does nothing until the card
        // branch sets isDoneCard and calls it again. For a withdraw reply, isDoneCard is already
        // true from the earlier card reply, so this call closes the submitting dialog.
        dismissLoading();
        if (!TextUtils.isEmpty(json)) {
            final String gJson = DesUtil.decrypt(json);
            if ("http://api.example/Index.asmx/GetEntityUser".equals(url)) {
                LogeUtil.e("实体信息");
                isDoneUser = true;
                final UserInfoEntity userInfoEntity = gson.fromJson(gJson, UserInfoEntity.class);
                if (userInfoEntity.getCode() == 200) {
                    fee = userInfoEntity.getData().getFee();
                    tvFee.setText("提现手续费" + fee + "%");
                    // A missing or empty withdraw password opens the password screen in set mode,
                    // but this branch still goes on to fill in the balance and the watcher.
                    if ("".equals(userInfoEntity.getData().getWithdrawPassword()) || userInfoEntity.getData().getWithdrawPassword() == null) {
                        Intent intent = new Intent(this, PasswordWithdrawActivity.class);
                        intent.putExtra("type", "设置");
                        startActivity(intent);

                    }
                    //提现额度为商品余额
                    withdrawMoney = Double.parseDouble(userInfoEntity.getData().getCommodityAccount());
                    int testValue = (int) (Double.parseDouble(userInfoEntity.getData().getCommodityAccount())/100);
                    tvWithdrawQuota.setText(userInfoEntity.getData().getCommodityAccount());
                    int level = userInfoEntity.getData().getRoleType() / 10;

                    // Keeps the fresh account reply in preferences, encrypted again, for later
                    // reads of the user info.
                    PreferencesUtil.saveUserInfo(this, DesUtil.encrypt(gJson, "ZJ%$0=+1"));
                    // Each account reply builds a new watcher, so the previous one is removed
                    // first; otherwise every refresh would add another watcher to the field.
                    if (quotaWatcher != null) {
                        etWithdrawNum.removeTextChangedListener(quotaWatcher);
                    }
                    quotaWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // Caps the typed amount at the whole-number part of the commodity
                            // account. With "350.75" the cap is 350, so typing 400 rewrites the
                            // field to "350" and moves the caret to the end. That setText fires
                            // the watcher again, but 350 is not above 350, so it stops there.
                            String money = userInfoEntity.getData().getCommodityAccount().toString();
                            int maxMoney = (int) str2Float(money);
                            int input = str2int(s.toString());
                            if (input > maxMoney) {
                                String tempStr = maxMoney + "";
                                etWithdrawNum.setText(tempStr);
                                etWithdrawNum.setSelection(tempStr.length());
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    };
                    etWithdrawNum.addTextChangedListener(quotaWatcher);
                } else {
                    ToastUtil.initToast(this, userInfoEntity.getMessage());
                }
            } else if ("http://api.example/Index.asmx/GetPageUserBankCard".equals(url)) {
                LogeUtil.e("获取银行卡" + gJson);
                isDoneCard = true;
                dismissLoading();
                BankCardEntity bankCardEntity = gson.fromJson(gJson, BankCardEntity.class);
                if (bankCardEntity.getCode() == 200) {
                    // A 200 reply hides the no-card label. The card used is the first row whose
                    // cardmark is 1, or row 0 if none has that mark: marks [0, 1, 1] pick row 1,
                    // and [0, 0] pick row 0.
                    tvCardNull.setVisibility(View.GONE);
                    int look = 0;
                    List<BankCardEntity.DataEntity.RowsEntity> rows = bankCardEntity.getData().getRows();
                    for (int i = 0; i < rows.size(); i++) {
                        if (rows.get(i).getCardmark() == 1) {
                            look = i;
                            break;
                        }
                    }
                    handleCard(rows.get(look));
                } else {
                    tvCardNull.setVisibility(View.VISIBLE);
                }
            } else if ("http://api.example/Index.asmx/WithdrawApplication".equals(url)) {
                // Withdraw reply: the server message is shown as a toast either way, and a 200
                // code also closes this screen.
                LogeUtil.e("提现申请" + gJson);
                dismissLoading();
                SingleWordEntity single = gson.fromJson(gJson, SingleWordEntity.class);
                ToastUtil.initToast(this, single.getMessage());
                if (single.getCode() == 200) {
                    onBackPressed();
                }
            }
        }
    }


    /**
     * Closes the loader and stops the refresh spinner, but only once the card reply has been
     * handled.
     */
    private void dismissLoading() {
        if (isDoneCard) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void onFailure(String url, String msg) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        ToastUtil.initToast(this, msg);
    }

    //处理银行卡信息
    private void handleCard(BankCardEntity.DataEntity.RowsEntity data) {
        // The label is the bank name followed by a short tail of the card number in parentheses.
        // The other fields hold what the withdraw request sends, and cardUser and cardholder both
        // take the user name.
        tvCard.setText(data.getBankname() + " (" + PhoneUtil.getEndNum(data.getCardnumber(), 4) + ")");
        cardId = data.getBankcardid();
        cardName = data.getBankname();
        cardUser = data.getUsername();
        cardNum = data.getCardnumber();
        cardMsg = data.getProvince() + "|" + data.getCity() + "|" + data.getSubbranch();
        cardholder = data.getUsername();
    }

    /**
     * Runs after each change to the amount, including rewrites by the cap watcher. A non-empty
     * field selects the withdraw button, which withdraw treats as enabled. Once fee is known, the
     * tip shows the amount minus that percentage: 500 with fee "2" gives 500 * 2 / 100 = 10.0, so
     * the tip reads "实际到账：490.0元".
     */
    @OnTextChanged(value = R.id.et_withdrawNum, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void etTextChanged(CharSequence s) {
        if (s.length() > 0) {
            if (!tvWithdraw.isSelected()) {
                tvWithdraw.setSelected(true);

            }
            if (fee != null) {
                Double Vaule = Integer.parseInt(s.toString()) * Double.parseDouble(fee) / 100;
                tvTip.setVisibility(View.VISIBLE);
                tvTip.setText("实际到账：" + (Integer.parseInt(s.toString()) - Vaule) + "元");
            }

        } else {
            //未输入任何数字

            if (tvWithdraw.isSelected()) {
                tvWithdraw.setSelected(false);
            }
            // With an empty field the button is deselected and the after-fee tip is hidden.
            tvTip.setVisibility(View.GONE);
        }
    }

    /**
     * One handler for both the card row and the withdraw button, told apart by view id.
     */
    @OnClick({R.id.tv_withdraw, R.id.rl_withdrawCard})
    public void withdraw(View v) {
        switch (v.getId()) {
            case R.id.rl_withdrawCard:
                if (TextUtils.isEmpty(cardId)) {//绑定银行卡
                    Intent i = new Intent(this, AddBankCardActivity.class);
                    // Request codes 4105 and 4098 are matched in onActivityResult: adding a card
                    // reloads both requests, and choosing a card replaces the one in use.
                    startActivityForResult(i, 4105);
                } else {
                    Intent intent = new Intent(this, ChooseBankCardActivity.class);
                    intent.putExtra("isChose", true);
                    intent.putExtra("cardId", cardId);
                    startActivityForResult(intent, 4098);
                }
                break;
            case R.id.tv_withdraw:
                // The button is selected only while the amount field is non-empty, so a press on
                // the unselected button does nothing.
                if (v.isSelected()) {
                    final double money = Double.parseDouble(etWithdrawNum.getText().toString());
                    // Checks run in this order and stop at the first failure: no card, more than
                    // the balance, zero, then not a multiple of 100. For example, 250 fails
                    // because 250 % 100 is 50, while 300 against a balance of 350.75 passes.
                    if (TextUtils.isEmpty(cardId)) {
                        ToastUtil.initToast(this, "请先绑定银行卡");
                    } else if (money > withdrawMoney) {
                        ToastUtil.initToast(this, "可提现金额不足");
                    } else if (money == 0) {
                        ToastUtil.initToast(this, "提现金额不能为0");
                    } else if (money % 100 != 0) {
                        ToastUtil.initToast(this, "提现金额需为100的倍数");
                    } else {
                        PhoneUtil.hideKeyboard(v);
                        // The password is collected in a dialog, and the application is posted
                        // only from its finishPwd callback.
                        NumPasswordDialog dialog = NumPasswordDialog.newInstance("输入提现密码");
                        dialog.setListener(new NumPasswordDialog.InputPasswordListener() {
                            @Override
                            public void finishPwd(String pwd) {
                                loadingDialog = LoadingDialog.newInstance("提交中...");
                                loadingDialog.show(getFragmentManager());
                                // money is a double, so its text form carries a decimal, and 300
                                // is sent as "300.0". The remark is fixed text, and the reply
                                // returns to onResponse.
                                OkHttpUtil.postJson("http://api.example/Index.asmx/WithdrawApplication", DesUtil.encrypt(gson.toJson(new WithdrawApply(userId, money + "", cardMsg, cardName, cardNum, "未填写备注信息", pwd, cardUser))), WithdrawActivity.this);
                            }
                        });
                        dialog.show(getFragmentManager());
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, and request codes other than these two, leave the screen
        // unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 4105) {
                loadData();
            } else if (requestCode == 4098) {
                if (data != null) {
                    // The chooser returns the chosen card as JSON in the "data" extra. A row that
                    // parses to null is handled as a removed card: cardId is cleared, so withdraw
                    // asks for a card again.
                    BankCardEntity.DataEntity.RowsEntity row = gson.fromJson(data.getStringExtra("data"), BankCardEntity.DataEntity.RowsEntity.class);
                    if (row != null) {
                        handleCard(row);
                        tvCardNull.setVisibility(View.GONE);
                    } else {//删除了提现卡
                        cardId = null;
                        tvCardNull.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        loadData();
    }
}
