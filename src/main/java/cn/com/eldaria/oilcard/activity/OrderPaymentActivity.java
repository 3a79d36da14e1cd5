/*
 * Takes a price, a commodity id and a flag from the launching intent and pays for an order by
 * WeChat or Alipay. With flag "1", loadData fetches shipping addresses and confirming creates an
 * order once an address is set; the creation reply then starts payAction. With flag "2", the
 * commodity id serves directly as the order id and the address row is hidden. Each request is JSON
 * encrypted with DesUtil, and onResponse decrypts each reply and routes it by URL. A settlement
 * reply starts the chosen wallet: WeChat through WeChatUtil, or Alipay through PayTask on a worker
 * thread whose result mHandler turns into a PaymentResultActivity launch.
 */
package cn.com.eldaria.oilcard.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.BaseActivity;
import cn.com.eldaria.oilcard.custom.LoadingDialog;
import cn.com.eldaria.oilcard.model.CreateAppreciationOrder;
import cn.com.eldaria.oilcard.model.CreateAppreciationOrderEntity;
import cn.com.eldaria.oilcard.model.GetPageUserAddress;
import cn.com.eldaria.oilcard.model.GetPageUserAddressEntity;
import cn.com.eldaria.oilcard.model.GetSecretKeyEntity;
import cn.com.eldaria.oilcard.model.PayResult;
import cn.com.eldaria.oilcard.model.SettlementAppreciationOrder;
import cn.com.eldaria.oilcard.model.SimuOrderPayFinish;
import cn.com.eldaria.oilcard.model.SingleWordEntity;
import cn.com.eldaria.oilcard.model.UserInfoEntity;
import cn.com.eldaria.oilcard.model.UserOnlineRechargeEntity;
import cn.com.eldaria.oilcard.util.AliPayUtil;
import cn.com.eldaria.oilcard.util.DesUtil;
import cn.com.eldaria.oilcard.util.OkHttpUtil;
import cn.com.eldaria.oilcard.util.PhoneUtil;
import cn.com.eldaria.oilcard.util.SharedPreferencesUtil;
import cn.com.eldaria.oilcard.util.ToastUtil;
import cn.com.eldaria.oilcard.util.ToolBarUtil;
import cn.com.eldaria.oilcard.util.WeChatUtil;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;

/**
 * 订单支付界面的activity
 */
public class OrderPaymentActivity extends BaseActivity implements OkHttpUtil.OnDataListener {

    @BindView(R.id.toolbar_text)
    public Toolbar toolbar;
    @BindView(R.id.book_line)
    public View Line;
    @BindView(R.id.iv_alipay)
    public ImageView ivAlipay;
    @BindView(R.id.iv_weChat)
    public ImageView ivWeChat;
    @BindView(R.id.rl_orderHeadAddress)
    public RelativeLayout relativeLayout;
    @BindView(R.id.tv_line_day)
    public TextView tvPrice;
    @BindView(R.id.tv_orderHeadName)
    public TextView tvMobile;
    @BindView(R.id.tv_accept_people)
    public TextView tvName;
    @BindView(R.id.tv_orderHeadAddress)
    public TextView tvAddress;
    @BindView(R.id.tv_orderHeadNull)
    public TextView tvNull;
    private String orderId;
    private String addressId;
    private String userId;
    private double price;
    /**
     * Amount taken from the Alipay settlement reply, later handed to the result screen as the
     * "money" extra.
     */
    private double AlipayBalance;
    private double WechatBalance;
    /**
     * Only "1" and "2" are acted on; any other value makes both loadData and the confirm button do
     * nothing.
     */
    private String flag;
    /**
     * Set by payAction just before the settlement request (1 Alipay, 2 WeChat) so the shared reply
     * branch in onResponse knows which entity to parse; 0 until then.
     */
    private int PayeType;
    private String commondityid;
    private Gson gson = new GsonBuilder().create();
    private LoadingDialog loadingDialog;
    UserInfoEntity.DataEntity info;

    @Override
    protected int getViewResId() {
        return R.layout.activity_order_payment;
    }

    @Override
    protected void init() {
        info = PhoneUtil.getUserInfo(this);
        userId = SharedPreferencesUtil.getUserId(this);
        ToolBarUtil.initToolBar(toolbar, "订单支付", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        //购买-总价格
        price = getIntent().getDoubleExtra("sellingprice", 0);
        commondityid = getIntent().getStringExtra("commodityid");
        flag = getIntent().getStringExtra("flag");

        // Plain double concatenation, so a price of 100 shows as ¥100.0元 and a missing
        // sellingprice extra shows ¥0.0元.
        tvPrice.setText("¥" + price + "元");
        // WeChat is the default; the two wallet layouts in OnClick each select one icon and clear
        // the other, so exactly one stays selected.
        ivWeChat.setSelected(true);
    }

    @Override
    protected void loadData() {
        if ("1".equals(flag)) {
            loadingDialog = LoadingDialog.newInstance("加载中...");
            // This dialog is closed by dismissLoading when onResponse gets a non-empty body or
            // onFailure runs.
            loadingDialog.show(getFragmentManager());
            //获取收货地址
            OkHttpUtil.postJson("https://pay.service.example/Index.asmx/GetShippingAddress", DesUtil.encrypt(gson.toJson(new GetPageUserAddress(userId, "1000", "1"))), this);
        } else if ("2".equals(flag)) {
            // Flag "2" pays an existing order, so no address is needed and the address row and its
            // separator line are hidden.
            orderId = commondityid;
            relativeLayout.setVisibility(View.GONE);
            Line.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.rl_orderHeadAddress, R.id.ll_weChat_layout, R.id.ll_Alipay_layout,
            R.id.tv_confirm_payment})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_orderHeadAddress:
                Intent intent2 = new Intent(this, AddressAdminActivity.class);
                // 4114 ties this launch to the branch in onActivityResult that reads the picked
                // address.
                startActivityForResult(intent2, 4114);
                break;
            case R.id.ll_weChat_layout:
                ivAlipay.setSelected(false);
                ivWeChat.setSelected(true);
                break;
            case R.id.ll_Alipay_layout:
                ivAlipay.setSelected(true);
                ivWeChat.setSelected(false);
                break;
            case R.id.tv_confirm_payment:
                if ("1".equals(flag)) {
                    // addressId is set only by upAddress, so no order can be created before an
                    // address has been loaded or picked.
                    if (TextUtils.isEmpty(addressId)) {
                        ToastUtil.initToast(this, "请添加收货地址！");
                    } else {       //调起支付
                        loadingDialog = LoadingDialog.newInstance("支付中...");
                        loadingDialog.show(getFragmentManager());
                        // orderId is filled by the creation reply, so a later tap reuses that
                        // order instead of creating another one.
                        if (TextUtils.isEmpty(orderId)) {
                            RequestCreateOrder();
                        } else {
                            payAction();
                        }
                    }
                } else if ("2".equals(flag)) {
                    // For flag "2", RequestCreateOrder only copies commondityid into orderId, so
                    // payAction can follow at once without waiting for a reply.
                    RequestCreateOrder();
                    payAction();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResponse(String url, String json) {
        // An empty body is ignored entirely, leaving any loading dialog on screen.
        if (!TextUtils.isEmpty(json)) { // 访问网络成功返回
            dismissLoading();
            String receiveData1 = DesUtil.decrypt(json);
            if ("https://pay.service.example/Index.asmx/CreateAppreciationOrder".equals(url)) {
                CreateAppreciationOrderEntity revardEntity = new Gson().fromJson(receiveData1, CreateAppreciationOrderEntity.class);
                // On code 200 the new order id is kept and payment starts at once; otherwise the
                // server message is shown and orderId stays unset.
                if (revardEntity.getCode() == 200) {
                    orderId = revardEntity.getData().getOrderId();
                    payAction();
                } else {
                    ToastUtil.initToast(this, revardEntity.getMessage());
                }
            } else if ("https://pay.service.example/Index.asmx/SettlementAppreciationOrder".equals(url)) {
                Log.e("loge", "获取密钥：");
                // Both wallets reply on the same URL, so the PayeType stored by payAction picks
                // the class used to parse the body.
                if (PayeType == 2) {
                    dismissLoading();
                    Log.e("loge", "微信支付：");
                    GetSecretKeyEntity getSecretKeyEntity = gson.fromJson(receiveData1, GetSecretKeyEntity.class);
                    if (getSecretKeyEntity.getCode() == 200) {
                        dismissLoading();
                        SharedPreferencesUtil.saveWeChatPay(this, "weChatPay", "2", "" + getSecretKeyEntity.getData().getOperateValue(), false);
                        String result = WeChatUtil.weChatPay(this, getSecretKeyEntity.getData());
                        if (TextUtils.isEmpty(result)) {
                            dismissLoading();
                        }
                        // The activity closes with RESULT_OK as soon as WeChat is launched,
                        // whether or not result is empty; an empty result only adds another
                        // dismissLoading.
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        ToastUtil.initToast(this, getSecretKeyEntity.getMessage());
                    }
                } else if (PayeType == 1) {
                    UserOnlineRechargeEntity recharge = gson.fromJson(receiveData1, UserOnlineRechargeEntity.class);
                    // A non-200 reply stops here with a toast, so Alipay is not called and
                    // AlipayBalance keeps its earlier value.
                    if (recharge.getCode() != 200) {
                        ToastUtil.initToast(this, recharge.getMessage());
                        return;
                    }
                    UserOnlineRechargeEntity.DataEntity pay = recharge.getData();
                    AlipayBalance = pay.getOperateValue();
                    String orderInfo = AliPayUtil.aliPay(this, pay);
                    // PayTask.pay blocks until Alipay returns, so it runs off the main thread; its
                    // result string goes back to mHandler as message what 1.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Message msg = new Message();
                            msg.what = 1;
                            msg.obj = new PayTask(OrderPaymentActivity.this).pay(orderInfo, true);
                            mHandler.sendMessage(msg);
                        }
                    }).start();
                }
            } else if ("https://pay.service.example/Index.asmx/SimuOrderPayFinish".equals(url)) {
                Log.e("loge", "Constant.URL.SimuOrderPayFinish" + receiveData1);
                SingleWordEntity swe = new Gson().fromJson(receiveData1, SingleWordEntity.class);
                // Code 200 opens the result screen with SUCCESS and any other code with FAIL; this
                // activity stays open in both cases.
                if (swe.getCode() == 200) {
                    Intent intent1 = new Intent(this, PaymentResultActivity.class);
                    intent1.putExtra("status", "SUCCESS");
                    startActivity(intent1);
                } else {
                    Intent intent1 = new Intent(this, PaymentResultActivity.class);
                    intent1.putExtra("status", "FAIL");
                    startActivity(intent1);
                }
            } else if ("https://pay.service.example/Index.asmx/GetShippingAddress".equals(url)) {
                Log.e("loge", "获取收货地址");
                dismissLoading();
                GetPageUserAddressEntity address = new Gson().fromJson(receiveData1, GetPageUserAddressEntity.class);
                if (address.getCode() == 200) {
                    List<GetPageUserAddressEntity.DataEntity> data = address.getData();
                    if (data.size() > 0) {
                        // Takes the first address whose isFlag is 1 and falls back to index 0:
                        // flags [0, 1, 1] pick index 1, flags [0, 0] pick index 0.
                        int de = 0;     //isFlag==1为默认收货地址
                        for (int i = 0; i < data.size(); i++) {
                            if (data.get(i).getIsFlag() == 1) {
                                de = i;
                                break;
                            }
                        }
                        upAddress(data.get(de));
                    } else {
                        // With no address, addressId is cleared so the confirm button asks for
                        // one, and the placeholder text is shown.
                        addressId = null;
                        tvNull.setVisibility(View.VISIBLE);
                    }
                } else {
                    addressId = null;
                    tvNull.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onFailure(String url, String error) {
        dismissLoading();
        ToastUtil.initToast(this, "网络请求失败，请稍后重试");
    }

    /**
     * 模拟请求
     */
    private void simulationPaySucessAfter(String OrderCode, String Price, String PaymentAction, String Status) {
        // Posts the four given strings as an encrypted SimuOrderPayFinish request; the reply is
        // handled by the SimuOrderPayFinish branch of onResponse.
        String json = gson.toJson(new SimuOrderPayFinish(OrderCode, Price, PaymentAction, Status));
        Log.e("loge", "json" + json);
        OkHttpUtil.postJson("https://pay.service.example/Index.asmx/SimuOrderPayFinish", DesUtil.encrypt(json), this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the address picker launched with 4114 is handled; a null result intent leaves the
        // current address as it was.
        if (resultCode == RESULT_OK && requestCode == 4114) {
            if (data != null) {
                GetPageUserAddressEntity.DataEntity s = data.getParcelableExtra("AddrData");
                upAddress(s);
            }
        }
    }

    /**
     * Fills the three address views, stores the id that order creation needs and hides the
     * placeholder; d is dereferenced at once, so it must not be null.
     */
    private void upAddress(GetPageUserAddressEntity.DataEntity d) {
        tvName.setText("收货人：" + d.getReceiver());
        tvMobile.setText(d.getReceivingPhone());
        // Joins province, city, area and street address with single spaces.
        tvAddress.setText(d.getProvince() + " " + d.getCity() + " " + d.getArea() + " " + d.getAddress());
        addressId = d.getAddressId();
        tvNull.setVisibility(View.GONE);
    }

    private void RequestCreateOrder() {
        // Only flag "1" sends a request here; its reply sets orderId and calls payAction from
        // onResponse.
        if ("1".equals(flag)) {
            //创建订单
            OkHttpUtil.postJson("https://pay.service.example/Index.asmx/CreateAppreciationOrder", DesUtil.encrypt(gson.toJson(new CreateAppreciationOrder(commondityid, userId, addressId))), this);
        } else if ("2".equals(flag)) {
            orderId = commondityid;
        }
    }

    private void payAction() {
        // Both branches post the same settlement request and differ only in the wallet name and
        // PayeType; flag is passed on to the server unchanged.
        if (ivAlipay.isSelected()) {
            PayeType = 1;
            String jsonString1 = gson.toJson(new SettlementAppreciationOrder(userId, orderId, "安卓", "支付宝", flag));
            OkHttpUtil.postJson("https://pay.service.example/Index.asmx/SettlementAppreciationOrder", DesUtil.encrypt(jsonString1), this);
            Log.e("loge", "------=" + jsonString1);
        } else if (ivWeChat.isSelected()) {
            PayeType = 2;
            String jsonString = gson.toJson(new SettlementAppreciationOrder(userId, orderId, "安卓", "微信", flag));     //微信支付
            OkHttpUtil.postJson("https://pay.service.example/Index.asmx/SettlementAppreciationOrder", DesUtil.encrypt(jsonString), this);
            Log.e("loge", "请求密钥参数：" + jsonString);
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success the settled amount and from "2" go to the result screen.
                        Intent intent1 = new Intent(OrderPaymentActivity.this, PaymentResultActivity.class);
                        intent1.putExtra("status", "SUCCESS");
                        intent1.putExtra("money", AlipayBalance + "");
                        intent1.putExtra("from", "2");
                        startActivity(intent1);
                    } else {
                        // 8000 gets its own toast but, like every status other than 9000, still
                        // opens the result screen with FAIL.
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtil.initToast(OrderPaymentActivity.this, "支付结果确认中");
                        } else {
                            // 其他值判断为支付失败
                            ToastUtil.initToast(OrderPaymentActivity.this, "支付失败");
                        }
                        Intent intent1 = new Intent(OrderPaymentActivity.this, PaymentResultActivity.class);
                        intent1.putExtra("status", "FAIL");
                        intent1.putExtra("money", AlipayBalance + "");
                        intent1.putExtra("from", "2");
                        startActivity(intent1);
                    }
                    // Whatever the status, the activity reports RESULT_OK and closes after
                    // starting the result screen.
                    setResult(RESULT_OK);
                    finish();
                    break;
                default:
                    break;
            }
        }
    };
}
