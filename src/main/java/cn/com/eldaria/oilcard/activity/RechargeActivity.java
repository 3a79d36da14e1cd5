/*
 * Lets the user pick or type a recharge amount and choose a payment channel, confirms the amount,
 * and asks the server to create an online recharge order that is then handed to WeChat or Alipay.
 * Every server call goes through OkHttpUtil.postJson with a DES-encrypted JSON body and this
 * activity as listener, so all replies meet in onResponse, which decrypts them and branches on the
 * request URL. The amount, the channel label and the open dialogs live in fields shared by the
 * click handlers, the response branches and the Alipay handler. The Alipay pay call blocks, so it
 * runs on its own thread and its result returns to the main thread through mHandler.
 */
package cn.com.eldaria.oilcard.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.BaseActivity;
import cn.com.eldaria.oilcard.base.BaseDialog;
import cn.com.eldaria.oilcard.custom.ConfirmDialog;
import cn.com.eldaria.oilcard.custom.LoadingDialog;
import cn.com.eldaria.oilcard.custom.ResultPayDialog;
import cn.com.eldaria.oilcard.model.GetSecretKeyEntity;
import cn.com.eldaria.oilcard.model.GetToDayStatisticsEntity;
import cn.com.eldaria.oilcard.model.GetTodayStatistic;
import cn.com.eldaria.oilcard.model.PayBackTest;
import cn.com.eldaria.oilcard.model.PayResult;
import cn.com.eldaria.oilcard.model.QueryOrderEntity;
import cn.com.eldaria.oilcard.model.SingleWordEntity;
import cn.com.eldaria.oilcard.model.UserOnlineRecharge;
import cn.com.eldaria.oilcard.model.UserOnlineRechargeEntity;
import cn.com.eldaria.oilcard.util.AliPayUtil;
import cn.com.eldaria.oilcard.util.DesUtil;
import cn.com.eldaria.oilcard.util.OkHttpUtil;
import cn.com.eldaria.oilcard.util.PreferencesUtil;
import cn.com.eldaria.oilcard.util.SharedPreferencesUtil;
import cn.com.eldaria.oilcard.util.ToastUtil;
import cn.com.eldaria.oilcard.util.ToolBarUtil;
import cn.com.eldaria.oilcard.util.WeChatUtil;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.DecimalFormat;

/**
 * Acts as the network listener for every request it sends and as the click listener for the result
 * dialogs, so a tap on any result dialog lands in this class's onItemClick.
 */
public class RechargeActivity extends BaseActivity implements OkHttpUtil.OnDataListener, BaseDialog.OnItemClickListener {
    @BindView(R.id.toolbar_text)
    public Toolbar toolbar;

    @BindView(R.id.et_rechargeMoney)
    public EditText etRecharge;

    @BindView(R.id.rg_recharge)
    public RadioGroup radioGroup;

    @BindView(R.id.tv_rechargeMoney1)
    public TextView tv_rechargeMoney1;

    @BindView(R.id.tv_rechargeMoney2)
    public TextView tv_rechargeMoney2;

    @BindView(R.id.tv_rechargeMoney3)
    public TextView tv_rechargeMoney3;

    @BindView(R.id.tv_rechargeMoney4)
    public TextView tv_rechargeMoney4;

    @BindView(R.id.tv_rechargeMoney5)
    public TextView tv_rechargeMoney5;

    private LoadingDialog loadingDialog;

    private String userId;      //用户的ID
    /**
     * Formats amounts with exactly two decimals for both the confirm text and the request body,
     * e.g. 50 becomes "50.00" and 12.5 becomes "12.50".
     */
    private DecimalFormat decimal = new DecimalFormat("0.00");
    /**
     * A value of "0" means no preset amount is selected, so recharge reads the typed amount from
     * etRecharge instead.
     */
    private String rechargeMoney = "0";
    /**
     * Set when a BalanceRecharge reply succeeds and cleared by a QueryOrder reply; while it is
     * set, returning to this screen clears the typed amount.
     */
    private boolean goPay = false;
    /**
     * Holds the channel label chosen in initUserRecharge; the UserOnlineRecharge reply branches on
     * it, so its value when the reply arrives decides which payment SDK is started.
     */
    String rechargeInter = "微信";
    boolean isPay = false;

    Gson gson = new GsonBuilder().create();

    /**
     * Keeps the most recent parsed BalanceRecharge reply.
     */
    private GetSecretKeyEntity getSecretKeyEntity;  //BalanceRecharge
    /**
     * Shared by the Alipay handler and the PayBackTest branch; onItemClick dismisses whichever
     * dialog was assigned here last.
     */
    private ResultPayDialog resultPayDialog;

    //    支付宝异步回调
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        // Runs on the thread that built the handler, the main thread during activity construction,
        // which is why it may show dialogs that the payment thread cannot.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // What 1 is the only message the payment thread sends; its obj is the raw result
                // string from PayTask.pay.
                case 1:
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    Log.e("logP", "resultStatus: " + resultStatus);

                    // Only status "9000" counts as success; every other status, including an empty
                    // one, shows the failure dialog.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        resultPayDialog = ResultPayDialog.newInstance("恭喜您充值成功", 0);

                        resultPayDialog.show(getFragmentManager());
                        resultPayDialog.setOnItemClickListener(RechargeActivity.this);

                    } else {
                        resultPayDialog = ResultPayDialog.newInstance("充值失败", 1);

                        resultPayDialog.show(getFragmentManager());
                        resultPayDialog.setOnItemClickListener(RechargeActivity.this);

                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected int getViewResId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void init() {
        ToolBarUtil.init(toolbar, "充值", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The id read here is the one sent in recharge requests.
        userId = SharedPreferencesUtil.getUserId(this);
    }


    @Override
    protected void loadData() {
//        GetToDayStatistics接口
        OkHttpUtil.postJson("http://api.fuelpay.example/Index.asmx/GetToDayStatistics",DesUtil.encrypt(gson.toJson(new GetTodayStatistic(0, PreferencesUtil.getUserId(this)))),this);

    }

    //    充值金额的点击显示
    @OnClick({R.id.tv_rechargeMoney1, R.id.tv_rechargeMoney2, R.id.tv_rechargeMoney3, R.id.tv_rechargeMoney4, R.id.tv_rechargeMoney5, R.id.et_rechargeMoney})
    public void tvRecharge(View view) {
        // Each preset sets the amount string, turns its own label to the accent colour and the
        // others to grey, and empties the text box so a preset and a typed amount are never both
        // visible.
        switch (view.getId()) {
            case R.id.tv_rechargeMoney1:
                rechargeMoney = "50";
                tv_rechargeMoney1.setTextColor(getResources().getColor(R.color.colorAccent));
                tv_rechargeMoney2.setTextColor(getResources().getColor(R.color.colorGray));
                tv_rechargeMoney3.setTextColor(getResources().getColor(R.color.colorGray));
                tv_rechargeMoney4.setTextColor(getResources().getColor(R.color.colorGray));
                tv_rechargeMoney5.setTextColor(getResources().getColor(R.color.colorGray));

                etRecharge.setText(null);

                break;

            case R.id.tv_rechargeMoney2:
                rechargeMoney = "100";
                tv_rechargeMoney1.setTextColor(getResources().getColor(R.color.colorGray));
                tv_rechargeMoney2.setTextColor(getResources().getColor(R.color.colorAccent));
                tv_rechargeMoney3.setTextColor(getResources().getColor(R.color.colorGray));
                tv_rechargeMoney4.setTextColor(getResources().getColor(R.color.colorGray));
                tv_rechargeMoney5.setTextColor(getResources().getColor(R.color.colorGray));
                etRecharge.setText(null);
                break;

            case R.id.tv_rechargeMoney3:
                rechargeMoney = "500";
                tv_rechargeMoney1.setTextColor(getResources().getColor(R.color.colorGray));
                tv_rechargeMoney2.setTextColor(getResources().getColor(R.color.colorGray));
                tv_rechargeMoney3.setTextColor(getResources().getColor(R.color.colorAccent));
                tv_rechargeMoney4.setTextColor(getResources().getColor(R.color.colorGray));
                tv_rechargeMoney5.setTextColor(getResources().getColor(R.color.colorGray));
                etRecharge.setText(null);
                break;


            case R.id.tv_rechargeMoney4:
                rechargeMoney = "1000";
                tv_rechargeMoney1.setTextColor(getResources().getColor(R.color.colorGray));
                tv_rechargeMoney2.setTextColor(getResources().getColor(R.color.colorGray));
                tv_rechargeMoney3.setTextColor(getResources().getColor(R.color.colorGray));
                tv_rechargeMoney4.setTextColor(getResources().getColor(R.color.colorAccent));
                tv_rechargeMoney5.setTextColor(getResources().getColor(R.color.colorGray));
                etRecharge.setText(null);
                break;
            case R.id.tv_rechargeMoney5:
                // This preset sends the same amount as the fourth one.
                rechargeMoney = "1000";

                tv_rechargeMoney1.setTextColor(getResources().getColor(R.color.colorGray));
                tv_rechargeMoney2.setTextColor(getResources().getColor(R.color.colorGray));
                tv_rechargeMoney3.setTextColor(getResources().getColor(R.color.colorGray));
                tv_rechargeMoney4.setTextColor(getResources().getColor(R.color.colorGray));
                tv_rechargeMoney5.setTextColor(getResources().getColor(R.color.colorAccent));
                etRecharge.setText(null);
                break;

            case R.id.et_rechargeMoney:
                // Touching the text box drops any preset and greys all labels, so the next
                // recharge uses what is typed.
                rechargeMoney = "0";
                tv_rechargeMoney1.setTextColor(getResources().getColor(R.color.colorGray));
                tv_rechargeMoney2.setTextColor(getResources().getColor(R.color.colorGray));
                tv_rechargeMoney3.setTextColor(getResources().getColor(R.color.colorGray));
                tv_rechargeMoney4.setTextColor(getResources().getColor(R.color.colorGray));
                tv_rechargeMoney5.setTextColor(getResources().getColor(R.color.colorGray));

                break;

            default:
                break;

        }
    }

//    充值后，调用的接口

    public void  paySucessLineAfter(String SerialNumber,String OperateValue,String OperateType){
//        调用支付相关的充值回复
        OkHttpUtil.postJson("http://api.fuelpay.example/Index.asmx/PayBackTest",DesUtil.encrypt(gson.toJson(new PayBackTest(OperateType,SerialNumber,OperateValue))),this);
    }

    @OnClick(R.id.btn_recharge)
    public void recharge(View view) {
        // A preset is active, e.g. after tapping the second label rechargeMoney is "100" and money
        // becomes 100.0f.
        if (!rechargeMoney.equals("0")) {
            int i = radioGroup.getCheckedRadioButtonId();
            float money = Float.parseFloat(rechargeMoney);
            initUserRecharge(i, money);
        } else {
            Animation shakeAnim = AnimationUtils.loadAnimation(this, R.anim.shake_anim);
            // An empty box shakes and sends nothing.
            if (etRecharge.getText().length() == 0) {
                etRecharge.startAnimation(shakeAnim);
            } else {
                int i = radioGroup.getCheckedRadioButtonId();
                float money;
                // Text such as "12.5" parses to 12.5f, while text that is not a number shakes the
                // box and returns before any dialog opens.
                try {
                    money = Float.parseFloat(etRecharge.getText().toString());
                } catch (NumberFormatException e) {
                    etRecharge.startAnimation(shakeAnim);
                    return;
                }
                initUserRecharge(i, money);
            }
        }

    }


    //   充值
    private void initUserRecharge(int i, float money) {

        // Maps the checked radio button to a channel label; when no known button is checked, for
        // example id -1, the label keeps its previous value, which starts as the WeChat label.
        switch (i) {
            case R.id.rb_rechargeAli:
                rechargeInter = "支付宝";
                break;
            case R.id.rb_rechargeWeChat:
                rechargeInter = "微信";
                break;
            case R.id.rb_rechargeJDPay:
                rechargeInter = "银联";
                break;
            default:
                break;
        }
        if (("1").equals(rechargeInter)) {
            // The confirm dialog shows the amount with two decimals; the request is sent only from
            // the confirm button.
            ConfirmDialog confirmDialog = ConfirmDialog.newInstance("确认充值" + decimal.format(money) + "?", "取消", "确认");
            confirmDialog.setOnItemClickListener(new BaseDialog.OnItemClickListener() {
                @Override
                public void onItemClick(View v) {
                    switch (v.getId()) {
                        case R.id.btn_confirmDialog:
                            // The loading dialog stays up until a reply or failure calls
                            // dismissLoading.
                            loadingDialog = LoadingDialog.newInstance("跳转中");
                            loadingDialog.show(getFragmentManager(), "loading");
                            // 这里是统一调用接口
                            String jsonString = gson.toJson(new UserOnlineRecharge(userId, "安卓应用", decimal.format(money), rechargeInter));
                            OkHttpUtil.postJson("http://api.fuelpay.example/Index.asmx/UserOnlineRecharge", DesUtil.encrypt(jsonString), RechargeActivity.this);
                            Log.e("loge", "request:" + jsonString);
                            etRecharge.setHint("输入金额");
                            break;
                        default:
                            break;
                    }
                }
            });

            confirmDialog.show(getFragmentManager());
        } else {
            ConfirmDialog confirmDialog = ConfirmDialog.newInstance("确认充值" + decimal.format(money) + "?", "取消", "确认");
            confirmDialog.setOnItemClickListener(new BaseDialog.OnItemClickListener() {
                @Override
                public void onItemClick(View v) {
                    switch (v.getId()) {
                        case R.id.btn_confirmDialog:
                            // The loading dialog is stored in the field so any later reply can
                            // dismiss it.
                            loadingDialog = LoadingDialog.newInstance("跳转中");
                            loadingDialog.show(getFragmentManager(), "loading");
                            // 这里是统一调用接口

                            String jsonString = gson.toJson(new UserOnlineRecharge(userId, "安卓应用", decimal.format(money), rechargeInter));
                            OkHttpUtil.postJson("http://api.fuelpay.example/Index.asmx/UserOnlineRecharge", DesUtil.encrypt(jsonString), RechargeActivity.this);
                            Log.e("loge", "request:" + jsonString);
                            etRecharge.setHint("输入金额");
                            break;
                        default:
                            break;
                    }
                }
            });

            confirmDialog.show(getFragmentManager());
        }

    }

    @Override
    public void onResponse(String url, String json) {
        // An empty reply body returns with no UI change.
        if (!TextUtils.isEmpty(json)) {
            // Every reply is decrypted once here and each branch parses the plain JSON text.
            String decrypt = DesUtil.decrypt(json);
            // Branches match the full URL string, so a URL here must equal the one passed to
            // postJson exactly.
            if ("http://api.fuelpay.example/Index.asmx/BalanceRecharge".equals(url)) {
                dismissLoading();
                Log.e("loge", "BalanceRecharge 充值: " + decrypt);
                getSecretKeyEntity = gson.fromJson(decrypt, GetSecretKeyEntity.class);

                // Only code 200 goes on to check the channel; any other code shows the server's
                // message.
                if (getSecretKeyEntity.getCode() == 200) {
                    if (rechargeInter.equals("1")) {
                        goPay = true;

                    } else if (rechargeInter.equals("0")) {
                        ToastUtil.initNormalToast(RechargeActivity.this, "暂不支持微信支付");
                    } else if (rechargeInter.equals("银联")) {
                        ToastUtil.initNormalToast(RechargeActivity.this, "暂不支持银联支付");
                    }
                } else {
                    dismissLoading();
                    ToastUtil.initToast(RechargeActivity.this, getSecretKeyEntity.getMessage());
                }
            }else if("http://api.fuelpay.example/Index.asmx/PayBackTest".equals(url)){
                dismissLoading();
                Gson gson = new Gson();
                SingleWordEntity swe = gson.fromJson(decrypt, SingleWordEntity.class);
                // The server's message is toasted before the result dialog, whatever the code.
                ToastUtil.initToast(RechargeActivity.this,swe.getMessage());
                if (swe.getCode() == 200) {
                    resultPayDialog = ResultPayDialog.newInstance("恭喜您充值成功", 0);
                    resultPayDialog.show(getFragmentManager());
                    resultPayDialog.setOnItemClickListener(RechargeActivity.this);

                } else {
                    resultPayDialog = ResultPayDialog.newInstance("充值失败", 1);

                    resultPayDialog.show(getFragmentManager());
                    resultPayDialog.setOnItemClickListener(RechargeActivity.this);

                }
            }else if("http://api.fuelpay.example/Index.asmx/GetToDayStatistics".equals(url)){
                Gson gson = new Gson();
                GetToDayStatisticsEntity statistic = gson.fromJson(decrypt, GetToDayStatisticsEntity.class);
                // A successful statistics reply changes nothing on screen.
                if(statistic.getCode()!= 200){
                    ToastUtil.initToast(RechargeActivity.this,statistic.getMessage());
                }
            } else if ("http://api.fuelpay.example/Index.asmx/QueryOrder".equals(url)) {       //查询订单支付结果
                Log.e("loge", "查询订单是否支付成功: " + decrypt);
                dismissLoading();
                goPay = false;

                QueryOrderEntity wordEntity = gson.fromJson(decrypt, QueryOrderEntity.class);
                ToastUtil.initToast(this, wordEntity.getMessage());
                if (wordEntity.getCode() == 200) {
                    // Only the part before the first '#' is used, e.g. "0000#abc" selects the
                    // success message; a code not listed here shows nothing after the toast.
                    switch (wordEntity.getData().split("#")[0]) {
                        case "0000":
                            showAppayRes("交易成功");
                            break;
                        case "3045":
                            showAppayRes("交易超时");
                            break;
                        case "3008":
                            showAppayRes("余额不足");
                            break;
                        case "3999":
                            showAppayRes("交易失败");
                            break;
                        case "2008":
                            showAppayRes("交易处理中");
                            break;
                        case "3050":
                            showAppayRes("交易已撤销");
                            break;
                    }
                }


            } else if ("http://api.fuelpay.example/Index.asmx/UserOnlineRecharge".equals(url)) {   //微信、支付宝支付
                Log.e("loge", "UserOnlineRecharge: " + decrypt);
                dismissLoading();
                UserOnlineRechargeEntity uol = gson.fromJson(decrypt, UserOnlineRechargeEntity.class);

                // A 200 reply carries the order data that each channel's helper turns into an SDK
                // request.
                if (uol.getCode() == 200) {
                    dismissLoading();
                    switch (rechargeInter) {
                        case "微信":
                            // Saves the order amount as text under the WeChat pay preference
                            // before WeChat is launched.
                            SharedPreferencesUtil.saveWeChatPay(this, "weChatPay", "pay", "" + uol.getData().getOperateValue(), false);
//                            这里要调用对应对接口
                            String result = WeChatUtil.weChatPayRecharge(this, uol.getData());
                            if (TextUtils.isEmpty(result)) {
                                dismissLoading();
                            }

                            // Right after launching WeChat, reports the order's serial number and
                            // amount to PayBackTest with type "3", so the result dialog comes from
                            // that reply.
                            paySucessLineAfter(uol.getData().getSerialNumber(),"" + uol.getData().getOperateValue(),"3");
                            break;
                        case "支付宝":

                            // Builds the signed order string on the main thread; only the blocking
                            // PayTask call runs on the new thread.
                            String orderInfo = AliPayUtil.aliPay(this, uol.getData());

                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    PayTask aliPay = new PayTask(RechargeActivity.this);
                                    // pay blocks until the Alipay flow ends, then its result is
                                    // wrapped in a what 1 message for mHandler.
                                    String result = aliPay.pay(orderInfo, true);
                                    Message msg = new Message();
                                    msg.what = 1;
                                    msg.obj = result;
                                    mHandler.sendMessage(msg);
                                }
                            };

                            Thread payThread = new Thread(payRunnable);
                            payThread.start();

                            break;
                    }


                } else {
                    // A failed order shows the server message and then a channel-specific toast;
                    // other channels get no message.
                    switch (rechargeInter) {
                        case "微信":
                            ToastUtil.initToast(RechargeActivity.this, uol.getMessage());
                            ToastUtil.initToast(RechargeActivity.this, "微信支付调用失败");
                            break;
                        case "支付宝":
                            ToastUtil.initToast(RechargeActivity.this, uol.getMessage());
                            ToastUtil.initToast(RechargeActivity.this, "支付宝调用失败");
                            break;
                    }
                }
            }
        }
    }




    @Override
    public void onFailure(String url, String error) {
        // Any failed request, whichever URL, dismisses the loading dialog and shows one generic
        // toast.
        dismissLoading();
        ToastUtil.initToast(RechargeActivity.this, "网络请求失败");
    }

    /**
     * Shows the query result in a plain alert; confirming reports RESULT_OK to the caller and
     * closes this screen.
     */
    public void showAppayRes(String res) {
        new AlertDialog.Builder(RechargeActivity.this).setMessage(res)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        setResult(RESULT_OK);
                        finish();
                    }
                }).show();
    }

    public void dismissLoading() {
        // Null until a recharge has been confirmed, so calling this before any request does
        // nothing.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK return reads the boolean "result" extra, which defaults to false, and
        // true clears the typed amount.
        if (resultCode == RESULT_OK) {
            boolean result = data.getBooleanExtra("result", false);
            if (result) {
                etRecharge.setText(null);
            }
        }
    }

    @Override
    public void onItemClick(View v) {
        switch (v.getId()) {
            // The result dialog's button closes the dialog and leaves the screen through the back
            // action.
            case R.id.tv_buyNow:
                resultPayDialog.dismiss();
                onBackPressed();
                break;
            default:
                break;
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Clears the typed amount when the user comes back while a payment is marked as started.
        if (goPay) {
            etRecharge.setText(null);

        }
    }
}
