/*
 * Lets the user withdraw consumption balance to a bank card. loadData posts two DES-encrypted JSON
 * requests, one for the user entity and one for bank cards. onResponse decrypts each reply and
 * uses its URL to decide whether to fill in the fee, balance and amount cap, or the selected card.
 * The card row opens an add-card or choose-card screen, and the result comes back through
 * onActivityResult under codes 4105 and 4098. etTextChanged marks the withdraw button selected
 * once an amount is typed. A click then checks the amount, asks for the withdrawal password, and
 * posts the withdrawal request. Pull-to-refresh repeats loadData.
 */
package cn.com.eldaria.oilcard.activity;

import android.app.Activity;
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
import cn.com.eldaria.oilcard.model.ConsumeBalanceWithdrawal;
import cn.com.eldaria.oilcard.model.GetPageUser;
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

public class WithdrawOfCustomActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, OkHttpUtil.OnDataListener {

    @BindView(R.id.toolbar_text)
    public Toolbar toolbar;
    @BindView(R.id.srl_withdraw)
    public SwipeRefreshLayout swipeRefreshLayout;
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
    @BindView(R.id.tv_withdraw_Quota)
    public TextView tvWithdrawQuota;

    /**
     * One Gson instance serializes every request body and parses every decrypted reply.
     */
    private Gson gson =new GsonBuilder().create();
    private String userId;
    private UserInfoEntity.DataEntity userInfo;
    private LoadingDialog loadingDialog;
    /**
     * Fee percentage as a string from the user reply; it stays null until that reply arrives, and
     * etTextChanged treats empty or null as 0.
     */
    private String fee;
    /**
     * Each flag is set true when its reply (user entity or bank cards) has arrived.
     */
    private boolean isDoneUser, isDoneCard;
    /**
     * Kept so that a refreshed user reply can remove the previous cap watcher before adding a new
     * one; otherwise every refresh would stack another watcher on the field.
     */
    private TextWatcher balanceWatcher;

    @Override
    protected int getViewResId() {
        return R.layout.activity_withdraw_of_custome;
    }
    @Override
    protected void init() {
        ToolBarUtil.initToolBar(toolbar, "消费余额提款", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                }, "记录", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(WithdrawOfCustomActivity.this, WithdrawOfCustomRecoredActivity.class));
                    }
                });
        // userId is read once here and goes into every request body.
        userId = PreferencesUtil.getUserId(this);
        userInfo= PreferencesUtil.getUserInfo(this);
        //加载框
        loadingDialog= LoadingDialog.newInstance("加载中...");
        // This dialog is closed by dismissLoading on the first reply or failure of either request.
        loadingDialog.show(getFragmentManager());
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
    }
    @Override
    protected void loadData(){
        //个人用户实体信息
        OkHttpUtil.postJson("http://api.service.example/Index.asmx/GetEntityUser", DesUtil.encrypt(gson.toJson(new GetPageUser("整", userId))),this);
        OkHttpUtil.postJson("http://api.service.example/Index.asmx/GetPageUserBankCard", DesUtil.encrypt(gson.toJson(new GetPageUser(userId, "100", "1"))),this);
    }
    /**
     * Returns 0 for anything Integer.parseInt rejects, e.g. "12.5" or "" give 0.
     */
    private int str2int (String str){
        int i = 0;
        try {
            i = Integer.parseInt(str);
        } catch (Exception e) {

        }
        return i;
    }
    /**
     * Returns 0 for anything Float.parseFloat rejects, e.g. "abc" gives 0.0.
     */
    private float str2Float (String str){
        float i = 0.00F;
        try {
            i = Float.parseFloat(str);
        } catch (Exception e) {

        }

        return i;
    }
    @Override
    public void onResponse(String url, String json) {
        // Runs for every reply, so the first of the two initial replies already closes the loading
        // dialog and stops the refresh spinner.
        dismissLoading();
        if (!TextUtils.isEmpty(json)){
            // Replies are encrypted like requests and must be decrypted before Gson parsing; an
            // empty reply is ignored entirely.
            json= DesUtil.decrypt(json);
            if ("http://api.service.example/Index.asmx/GetEntityUser".equals(url)){
                LogeUtil.e("实体信息");
                isDoneUser=true;
                UserInfoEntity mine= gson.fromJson(json,UserInfoEntity.class);
                if (mine.getCode()==200){
                    fee = mine.getData().getFee();
                    // Example: a fee of "1" is shown as the fee label followed by "1%".
                    tvFee.setText("提现手续费"+fee+"%");

                    // With no withdrawal password set, the password screen opens in its set-up
                    // mode so the user can create one before withdrawing.
                    if ("".equals(mine.getData().getWithdrawPassword())||mine.getData().getWithdrawPassword()==null){

                        Intent intent = new Intent(this, PasswordWithdrawActivity.class);
                        intent.putExtra("type", "设置");

                        startActivity(intent);
                    }

                    // Parsed balance; the withdraw click rejects any amount above it.
                    withdrawMoney = Double.parseDouble(mine.getData().getBalanceAccount());

                    int quota=(int)(Double.parseDouble(mine.getData().getBalanceAccount()) / 10);
                    tvWithdrawQuota.setText((mine.getData().getBalanceAccount()));

                    int roleLevel = mine.getData().getRoleType() / 10;

                    // Caches the fresh user JSON, re-encrypted, in preferences.
                    PreferencesUtil.saveUserInfo(this, DesUtil.encrypt(json, "ZJ%$0=+1"));
                    if (balanceWatcher != null) {
                        etWithdrawNum.removeTextChangedListener(balanceWatcher);
                    }
                    // Caps typed amounts at the whole part of the balance captured in this reply.
                    etWithdrawNum.addTextChangedListener(balanceWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // Example: a balance of "123.45" gives num 123. Typing "200" makes
                            // str2int return 200 > 123, so the text is replaced by "123" with the
                            // cursor at the end. That setText fires the watcher again, but 123 is
                            // not greater than 123, so it does not loop. Text str2int cannot parse
                            // counts as 0 and is never capped.
                            String str =mine.getData().getBalanceAccount().toString();

                            int num = (int) str2Float( str);

                            if (str2int(s.toString()) >num) {
                                String string = num + "";

                                etWithdrawNum.setText(string);
                                etWithdrawNum.setSelection(string.length());
                            }

                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
                }else {
                    // On a non-200 code the server message is shown and no watcher is installed.
                    ToastUtil.initToast(this,mine.getMessage());
                }
            }else if ("http://api.service.example/Index.asmx/GetPageUserBankCard".equals(url)){
                isDoneCard=true;
                BankCardEntity bankCardEntity= gson.fromJson(json,BankCardEntity.class);
                if (bankCardEntity.getCode()==200){
                    tvCardNull.setVisibility(View.GONE);
                    // Picks the first card whose cardmark is 1, falling back to index 0 when none
                    // is marked.
                    int look = 0;
                    for (int i = 0; i < bankCardEntity.getData().getRows().size(); i++) {
                        if (bankCardEntity.getData().getRows().get(i).getCardmark() == 1) {
                            look = i;
                            break;
                        }
                    }
                    handleCard(bankCardEntity.getData().getRows().get(look));
                }else {
                    tvCardNull.setVisibility(View.VISIBLE);
                }
            }else if ("http://api.service.example/Index.asmx/ConsumptionBalanceWithdrawal".equals(url)){
                LogeUtil.e("提现申请"+json);
                dismissLoading();
                final SingleWordEntity withdraw= gson.fromJson(json, SingleWordEntity.class);
                ToastUtil.initToast(this,withdraw.getMessage());
                if (withdraw.getCode()==200){
                    onBackPressed();
                }

            }
        }
    }
    private double withdrawMoney;
    /**
     * Null checks let this run even when the dialog was never created or the views are unbound.
     */
    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onFailure(String url, String error) {
        // Any request's failure ends the loading state and shows one generic network-failure
        // toast.
        dismissLoading();
        ToastUtil.initToast(this, "网络请求失败");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled, so a cancelled add or choose screen leaves the
        // current card unchanged.
        if (resultCode == Activity.RESULT_OK){
            switch (requestCode){
                // After a card is added, both requests run again so the new card list and
                // selection are loaded.
                case 4105:
                    loadData();
                    break;
                // The chooser returns the picked card as JSON in the "data" extra. If it parses to
                // null, cardId is cleared so the next tap on the card row opens the add-card
                // screen instead.
                case 4098:
                    if (data!=null){
                        BankCardEntity.DataEntity.RowsEntity bankCard = gson.fromJson(data.getStringExtra("data"), BankCardEntity.DataEntity.RowsEntity.class);
                        if (bankCard!=null){
                            handleCard(bankCard);
                            tvCardNull.setVisibility(View.GONE);
                        }else {
                            cardId = null;
                            tvCardNull.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
            }
        }
    }
    /**
     * Details of the selected card. cardId also decides which screen a tap on the card row opens.
     */
    private String cardId,cardName,cardUser,cardNum,cardMsg, cardholder;
    private void handleCard(BankCardEntity.DataEntity.RowsEntity bankCard) {
        // Label is the bank name followed by PhoneUtil.getEndNum(card number, 4) in parentheses.
        tvCard.setText(bankCard.getBankname() + " (" + PhoneUtil.getEndNum(bankCard.getCardnumber(), 4) + ")" );
        cardId = bankCard.getBankcardid();
        cardName = bankCard.getBankname();
        cardUser = bankCard.getUsername();
        cardNum = bankCard.getCardnumber();
        cardMsg = bankCard.getProvince()+"|"+bankCard.getCity()+"|"+bankCard.getSubbranch();
        cardholder = bankCard.getUsername();
    }

    /**
     * Runs after each edit of the amount field. The selected state of tvWithdraw is the enabled
     * flag that withdraw checks.
     */
    @OnTextChanged(value = R.id.et_withdrawNum,callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void etTextChanged(CharSequence s){
        if (s.length()>0){
            if (!tvWithdraw.isSelected()){
                tvWithdraw.setSelected(true);
            }

            // Fee amount = amount × fee / 100. Example: amount "100" and fee "1" give 1.0, so the
            // tip reads the received-amount text with 99.0.
            Double Vaule= Integer.parseInt(s.toString())*(TextUtils.isEmpty(fee) ? 0 : Double.parseDouble(fee) / 100);

            tvTip.setVisibility(View.VISIBLE);
            tvTip.setText("实际到账："+(Integer.parseInt(s.toString())-Vaule)+"元");

        }else {
            if (tvWithdraw.isSelected()){
                tvWithdraw.setSelected(false);
            }
            tvTip.setVisibility(View.GONE);
        }
    }

    /**
     * Handles both the card row and the withdraw button.
     */
    @OnClick({R.id.rl_withdrawCard, R.id.tv_withdraw})
    public void withdraw(final View view){
        switch (view.getId()){
            case R.id.rl_withdrawCard:
                // With no card selected, a tap opens the add-card screen (4105); otherwise it
                // opens the chooser with the current card id (4098).
                if (TextUtils.isEmpty(cardId)){
                    Intent intent = new Intent(this, AddBankCardActivity.class);
                    startActivityForResult(intent, 4105);
                }else {
                    Intent intent = new Intent(this, ChooseBankCardActivity.class);
                    intent.putExtra("isChose",true);
                    intent.putExtra("cardId",cardId);
                    startActivityForResult(intent, 4098);
                }
                break;
            case R.id.tv_withdraw:

                // Does nothing unless etTextChanged has marked the button selected, i.e. the field
                // has text.
                if (view.isSelected()){
                    final double money =Double.parseDouble(etWithdrawNum.getText().toString());

                    // Amounts above the balance from the last user reply, or equal to zero, are
                    // rejected with a toast before the password dialog.
                    if (money>withdrawMoney){
                        ToastUtil.initToast(WithdrawOfCustomActivity.this, "可提现消费金额不足");
                        return;
                    }
                    if (money==0){
                        ToastUtil.initToast(WithdrawOfCustomActivity.this, "提现消费金额金额不能为0");
                        return;
                    }
                    PhoneUtil.hideKeyboard(view);
                    // The request is only sent once the password dialog reports a finished
                    // password.
                    NumPasswordDialog numDialog = NumPasswordDialog.newInstance("输入提现密码");
                    numDialog.setListener(new NumPasswordDialog.InputPasswordListener() {
                        @Override
                        public void finishPwd(String password) {
                            // Replaces loadingDialog with a "submitting" dialog, which the
                            // withdrawal reply or failure then dismisses.
                            loadingDialog = LoadingDialog.newInstance("提交中...");
                            loadingDialog.show(getFragmentManager());
                            // The amount is sent as the double's string form, e.g. 50 becomes
                            // "50.0".
                            OkHttpUtil.postJson("http://api.service.example/Index.asmx/ConsumptionBalanceWithdrawal",
                                    DesUtil.encrypt(gson.toJson(new ConsumeBalanceWithdrawal(userId,money+"",password
                            ))), WithdrawOfCustomActivity.this);
                        }
                    });
                    numDialog.show(getFragmentManager());
                }//提款
                break;
        }
    }

    @Override
    public void onRefresh() {
        loadData();
    }
}
