/*
 * Places a buy or sell order for one product, with the side chosen by the "type" intent extra. On
 * create it reads the intent extras and wires one free-price row and five quote rows, each with
 * its own quantity stepper. It then posts an encrypted request for the top five buy and sell
 * quotes, and each resume refreshes the user's stored profile. Every trade button records its row
 * in level and, when a withdraw password exists, opens a password dialog whose callback
 * onItemClick posts the order. All replies come back through onResponse, which decrypts them,
 * dispatches by URL and reloads the quotes after a successful order.
 */
package cn.com.eldaria.oilcard.zy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.activity.PasswordWithdrawActivity;
import cn.com.eldaria.oilcard.base.BaseDialog;
import cn.com.eldaria.oilcard.custom.InputDialog;
import cn.com.eldaria.oilcard.model.GetBuyTop5SellTop5;
import cn.com.eldaria.oilcard.model.GetBuyTop5SellTop5Entity;
import cn.com.eldaria.oilcard.model.GetPageUser;
import cn.com.eldaria.oilcard.model.InsertUserBuy;
import cn.com.eldaria.oilcard.model.InsertUserBuyEntity;
import cn.com.eldaria.oilcard.model.UserInfoEntity;
import cn.com.eldaria.oilcard.util.DesUtil;
import cn.com.eldaria.oilcard.util.LogeUtil;
import cn.com.eldaria.oilcard.util.OkHttpUtil;
import cn.com.eldaria.oilcard.util.PreferencesUtil;
import cn.com.eldaria.oilcard.util.SharedPreferencesUtil;
import cn.com.eldaria.oilcard.util.ToastUtil;
import cn.com.eldaria.oilcard.zy.util.InputNumberManager;
import cn.com.eldaria.oilcard.zy.util.InputPriceManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.picasso.Picasso;

/**
 * The activity is both the HTTP listener and the dialog listener, so every server reply and every
 * password entry is routed back to this one instance.
 */
public class TradeActivity extends Activity implements OkHttpUtil.OnDataListener, BaseDialog.OnItemClickListener {

    /**
     * These values are what the "type" extra carries; when the extra is absent, onCreate falls
     * back to 1, which is BUY.
     */
    public static final int BUY = 1;
    public static final int SELL = 2;
    /**
     * Holds the quantity for the free-price row, starting at "1" with a step of 1.
     */
    InputNumberManager inputNumberManager_sl;
    /**
     * Holds the price for the free-price row, starting from the "defaultPrice" extra with a step
     * of 0.1.
     */
    InputPriceManager inputPriceManager_jg;
    /**
     * Holds the quantity for quote rows 1 to 5; the digit in each name matches the level value
     * that onItemClick reads it under.
     */
    InputNumberManager inputNumberManager_sl1;
    InputNumberManager inputNumberManager_sl2;
    InputNumberManager inputNumberManager_sl3;
    InputNumberManager inputNumberManager_sl4;
    InputNumberManager inputNumberManager_sl5;
    /**
     * Stays null until the first quote reply with code 200, so orders on rows 1 to 5 are refused
     * until then.
     */
    private GetBuyTop5SellTop5Entity.DataBean top5;

    private int type = BUY;
    /**
     * Set to 0 for the free-price button or 1 to 5 for a quote row just before the dialog opens,
     * and read back in onItemClick. Only the most recent button press counts.
     */
    private int level = 0;
    private Gson gson = new GsonBuilder().create();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // setContentView must run before findViews, because every lookup needs the inflated
        // layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade);
        // type is read before findViews, because the button and prompt labels depend on it.
        type = getIntent().getIntExtra("type", 1);
        findViews();
        // The quote request is sent after findViews, so the reply's updateData has its views
        // ready.
        request();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-fetches the user entity on every resume. onResponse stores the reply through
        // saveUserInfo, and setTradePassword reads it back through getUserInfo, so a password set
        // on another screen can be seen after returning here.
        OkHttpUtil.postJson("http://api.shop.example/Index.asmx/GetEntityUser", DesUtil.encrypt(gson.toJson(new GetPageUser("整", PreferencesUtil.getUserId(this)))), this);
    }

    private void findViews() {
        ((TextView) findViewById(R.id.tv_price)).setText(getIntent().getStringExtra("pricetxt"));
        // Loads the product image, cropped to fill a 300×300 target.
        Picasso.with(this).load(getIntent().getStringExtra("img")).resize(300,300).centerCrop().into((ImageView) findViewById(R.id.iv));
        // Each row reuses the same child ids (rl_reduce, et, rl_plus), so every lookup is scoped
        // under its row container first.
        inputNumberManager_sl = new InputNumberManager((RelativeLayout) findViewById(R.id.rl_sl).findViewById(R.id.rl_reduce), (EditText) findViewById(R.id.rl_sl).findViewById(R.id.et), (RelativeLayout) findViewById(R.id.rl_sl).findViewById(R.id.rl_plus), "1", 1);
        inputPriceManager_jg = new InputPriceManager((RelativeLayout) findViewById(R.id.rl_jg).findViewById(R.id.rl_reduce), (EditText) findViewById(R.id.rl_jg).findViewById(R.id.et), (RelativeLayout) findViewById(R.id.rl_jg).findViewById(R.id.rl_plus), getIntent().getStringExtra("defaultPrice"), 0.1f);

        // Quote rows nest one level deeper: rl_levelN contains an rl_sl stepper, which in turn
        // holds the reduce, edit and plus views.
        inputNumberManager_sl1 = new InputNumberManager((RelativeLayout) findViewById(R.id.rl_level1).findViewById(R.id.rl_sl).findViewById(R.id.rl_reduce), (EditText) findViewById(R.id.rl_level1).findViewById(R.id.rl_sl).findViewById(R.id.et), (RelativeLayout) findViewById(R.id.rl_level1).findViewById(R.id.rl_sl).findViewById(R.id.rl_plus), "1", 1);
        inputNumberManager_sl2 = new InputNumberManager((RelativeLayout) findViewById(R.id.rl_level2).findViewById(R.id.rl_sl).findViewById(R.id.rl_reduce), (EditText) findViewById(R.id.rl_level2).findViewById(R.id.rl_sl).findViewById(R.id.et), (RelativeLayout) findViewById(R.id.rl_level2).findViewById(R.id.rl_sl).findViewById(R.id.rl_plus), "1", 1);
        inputNumberManager_sl3 = new InputNumberManager((RelativeLayout) findViewById(R.id.rl_level3).findViewById(R.id.rl_sl).findViewById(R.id.rl_reduce), (EditText) findViewById(R.id.rl_level3).findViewById(R.id.rl_sl).findViewById(R.id.et), (RelativeLayout) findViewById(R.id.rl_level3).findViewById(R.id.rl_sl).findViewById(R.id.rl_plus), "1", 1);
        inputNumberManager_sl4 = new InputNumberManager((RelativeLayout) findViewById(R.id.rl_level4).findViewById(R.id.rl_sl).findViewById(R.id.rl_reduce), (EditText) findViewById(R.id.rl_level4).findViewById(R.id.rl_sl).findViewById(R.id.et), (RelativeLayout) findViewById(R.id.rl_level4).findViewById(R.id.rl_sl).findViewById(R.id.rl_plus), "1", 1);
        inputNumberManager_sl5 = new InputNumberManager((RelativeLayout) findViewById(R.id.rl_level5).findViewById(R.id.rl_sl).findViewById(R.id.rl_reduce), (EditText) findViewById(R.id.rl_level5).findViewById(R.id.rl_sl).findViewById(R.id.et), (RelativeLayout) findViewById(R.id.rl_level5).findViewById(R.id.rl_sl).findViewById(R.id.rl_plus), "1", 1);
        // A type other than BUY or SELL leaves the layout's default labels in place.
        if (type == BUY) {
            ((TextView) findViewById(R.id.tv_info)).setText("请选择卖家或输入价格");
            ((Button) findViewById(R.id.bt_trade)).setText("我要购买");
            ((Button) findViewById(R.id.rl_level1).findViewById(R.id.bt_trade)).setText("立即购买");
            ((Button) findViewById(R.id.rl_level2).findViewById(R.id.bt_trade)).setText("立即购买");
            ((Button) findViewById(R.id.rl_level3).findViewById(R.id.bt_trade)).setText("立即购买");
            ((Button) findViewById(R.id.rl_level4).findViewById(R.id.bt_trade)).setText("立即购买");
            ((Button) findViewById(R.id.rl_level5).findViewById(R.id.bt_trade)).setText("立即购买");
        } else if (type == SELL) {
            ((TextView) findViewById(R.id.tv_info)).setText("请选择买家或输入价格");
            ((Button) findViewById(R.id.bt_trade)).setText("我要出售");
            ((Button) findViewById(R.id.rl_level1).findViewById(R.id.bt_trade)).setText("立即出售");
            ((Button) findViewById(R.id.rl_level2).findViewById(R.id.bt_trade)).setText("立即出售");
            ((Button) findViewById(R.id.rl_level3).findViewById(R.id.bt_trade)).setText("立即出售");
            ((Button) findViewById(R.id.rl_level4).findViewById(R.id.bt_trade)).setText("立即出售");
            ((Button) findViewById(R.id.rl_level5).findViewById(R.id.bt_trade)).setText("立即出售");
        }


        // The close icon simply finishes the activity without sending a request.
        findViewById(R.id.iv_gb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The top-level bt_trade is the free-price button, so it sets level to 0.
        findViewById(R.id.bt_trade).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                level = 0;
                // The dialog opens only when setTradePassword returns false. On any other result,
                // either the password-setting screen opens or nothing happens.
                if (!setTradePassword()) {
                    InputDialog inputDialog = InputDialog.newInstance("输入支付密码");
                    inputDialog.setOnItemClickListener(TradeActivity.this);
                    inputDialog.show(getFragmentManager());
                }
            }
        });
        // Quote rows 1 to 5 follow the same pattern; only the level they record differs.
        findViewById(R.id.rl_level1).findViewById(R.id.bt_trade).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                level = 1;
                if (!setTradePassword()) {
                    InputDialog inputDialog = InputDialog.newInstance("输入支付密码");
                    inputDialog.setOnItemClickListener(TradeActivity.this);
                    inputDialog.show(getFragmentManager());
                }
            }
        });
        findViewById(R.id.rl_level2).findViewById(R.id.bt_trade).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                level = 2;
                if (!setTradePassword()) {
                    InputDialog inputDialog = InputDialog.newInstance("输入支付密码");
                    inputDialog.setOnItemClickListener(TradeActivity.this);
                    inputDialog.show(getFragmentManager());

                }
            }
        });
        findViewById(R.id.rl_level3).findViewById(R.id.bt_trade).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                level = 3;
                if (!setTradePassword()) {
                    InputDialog inputDialog = InputDialog.newInstance("输入支付密码");
                    inputDialog.setOnItemClickListener(TradeActivity.this);
                    inputDialog.show(getFragmentManager());
                }
            }
        });
        findViewById(R.id.rl_level4).findViewById(R.id.bt_trade).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                level = 4;
                if (!setTradePassword()) {
                    InputDialog inputDialog = InputDialog.newInstance("输入支付密码");
                    inputDialog.setOnItemClickListener(TradeActivity.this);
                    inputDialog.show(getFragmentManager());
                }
            }
        });
        findViewById(R.id.rl_level5).findViewById(R.id.bt_trade).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                level = 5;
                if (!setTradePassword()) {
                    InputDialog inputDialog = InputDialog.newInstance("输入支付密码");
                    inputDialog.setOnItemClickListener(TradeActivity.this);
                    inputDialog.show(getFragmentManager());
                }
            }
        });
    }

    // Returns false only when a withdraw password is already set; otherwise the password dialog is skipped.
    private boolean setTradePassword() {
        // Starts as true, so when no cached user info exists, neither the password screen nor the
        // dialog appears.
        boolean b = true;
        UserInfoEntity.DataEntity mineData = PreferencesUtil.getUserInfo(this);
        if (mineData != null) {
            // Both an empty and a null withdraw password count as unset. The empty-string check
            // runs first and is null-safe, because "".equals(null) is false.
            if ("".equals(mineData.getWithdrawPassword()) || mineData.getWithdrawPassword() == null) {
                Intent intent = new Intent(this, PasswordWithdrawActivity.class);
                // Opens the password screen with the mode string it expects for setting a new
                // password.
                intent.putExtra("type", "设置");
                startActivity(intent);
            } else {
                b = false;
            }
        }
        return b;
    }


    private void request() {
        // Posts the product id from the intent as encrypted JSON; the reply is handled by the
        // GetBuyTop5SellTop5 branch of onResponse.
        OkHttpUtil.postJson("http://api.shop.example/Index.asmx/GetBuyTop5SellTop5", DesUtil.encrypt(gson.toJson(new GetBuyTop5SellTop5(getIntent().getStringExtra("productId")))), this);
    }

    /**
     * The extra keys written here must match the keys read in onCreate, findViews, request and the
     * order methods.
     */
    public static void intentMe(Context ctx, String productId, int type, String pricetxt, String img, String defaultPrice) {
        Intent intent = new Intent(ctx, TradeActivity.class);
        intent.putExtra("productId", productId);
        intent.putExtra("type", type);
        intent.putExtra("pricetxt", pricetxt);
        intent.putExtra("img", img);
        intent.putExtra("defaultPrice", defaultPrice);
        ctx.startActivity(intent);
    }

    @Override
    public void onResponse(String url, String json) {
        Log.e("zy", url);
        Log.e("zy", json);
        // Empty replies are dropped before decryption. Every later branch parses the decrypted
        // text.
        if (TextUtils.isEmpty(json)) return;
        json = DesUtil.decrypt(json);
        // A successful reply is re-encrypted with a separate key before being stored, and any
        // other code shows the server message as a toast.
        if ("http://api.shop.example/Index.asmx/GetEntityUser".equals(url)) {
            LogeUtil.e("实体信息");
            UserInfoEntity mine = gson.fromJson(json, UserInfoEntity.class);
            if (mine.getCode() == 200) {
                PreferencesUtil.saveUserInfo(this, DesUtil.encrypt(json, "ZJ%$0=+1"));
            } else {
                ToastUtil.initToast(this, mine.getMessage());
            }
        }
        // This chain starts a new if rather than continuing the one above, but since each branch
        // compares the URL against a different constant, at most one branch runs.
        if ("http://api.shop.example/Index.asmx/GetBuyTop5SellTop5".equals(url)) {
            GetBuyTop5SellTop5Entity Top5 = gson.fromJson(json, GetBuyTop5SellTop5Entity.class);
            // Code 200 means success; any other code shows the server message and leaves the
            // previous quotes on screen.
            if (Top5.getCode() == 200) {
                updateData(Top5.getData());
            } else {
                ToastUtil.initToast(this, Top5.getMessage());
            }
        } else if ("http://api.shop.example/Index.asmx/InsertUserBuy".equals(url)) {
            LogeUtil.e("InsertUserBuy:" + json);
            // Buy and sell replies are both parsed as InsertUserBuyEntity and handled the same
            // way.
            InsertUserBuyEntity isue = gson.fromJson(json, InsertUserBuyEntity.class);
            if (isue.getCode() == 200) {
                ToastUtil.initToast(this, isue.getMessage());
                // After a successful order, the quotes are requested again so the five rows
                // reflect the new order book.
                request();

            } else {
                ToastUtil.initToast(this, isue.getMessage());
            }
        } else if ("http://api.shop.example/Index.asmx/InsertUserSell".equals(url)) {
            LogeUtil.e("InsertUserSell:" + json);
            InsertUserBuyEntity isue = gson.fromJson(json, InsertUserBuyEntity.class);
            if (isue.getCode() == 200) {
                ToastUtil.initToast(this, isue.getMessage());
                request();
            } else {
                ToastUtil.initToast(this, isue.getMessage());
            }
        }
    }

    /**
     * A buyer takes from sellers, so BUY shows the sell-side prices and quantities, and SELL shows
     * the buy side. For example, with type BUY, row 2 shows "￥" followed by getSell2_m(), and its
     * info line shows getSell2_n().
     */
    private void updateData(GetBuyTop5SellTop5Entity.DataBean top5) {
        this.top5 = top5;
        // The DataBean is cached before the views are filled, so onItemClick later sends exactly
        // the prices shown here.
        if (type == BUY) {

            ((TextView) findViewById(R.id.rl_level1).findViewById(R.id.tv_jg)).setText("￥" + top5.getSell1_m());
            ((TextView) findViewById(R.id.rl_level2).findViewById(R.id.tv_jg)).setText("￥" + top5.getSell2_m());
            ((TextView) findViewById(R.id.rl_level3).findViewById(R.id.tv_jg)).setText("￥" + top5.getSell3_m());
            ((TextView) findViewById(R.id.rl_level4).findViewById(R.id.tv_jg)).setText("￥" + top5.getSell4_m());
            ((TextView) findViewById(R.id.rl_level5).findViewById(R.id.tv_jg)).setText("￥" + top5.getSell5_m());
            ((TextView) findViewById(R.id.rl_level1).findViewById(R.id.tv_info)).setText("卖1 出售数量:" + top5.getSell1_n());
            ((TextView) findViewById(R.id.rl_level2).findViewById(R.id.tv_info)).setText("卖2 出售数量:" + top5.getSell2_n());
            ((TextView) findViewById(R.id.rl_level3).findViewById(R.id.tv_info)).setText("卖3 出售数量:" + top5.getSell3_n());
            ((TextView) findViewById(R.id.rl_level4).findViewById(R.id.tv_info)).setText("卖4 出售数量:" + top5.getSell4_n());
            ((TextView) findViewById(R.id.rl_level5).findViewById(R.id.tv_info)).setText("卖5 出售数量:" + top5.getSell5_n());
        } else if (type == SELL) {
            ((TextView) findViewById(R.id.rl_level1).findViewById(R.id.tv_jg)).setText("￥" + top5.getBuy1_m());
            ((TextView) findViewById(R.id.rl_level2).findViewById(R.id.tv_jg)).setText("￥" + top5.getBuy2_m());
            ((TextView) findViewById(R.id.rl_level3).findViewById(R.id.tv_jg)).setText("￥" + top5.getBuy3_m());
            ((TextView) findViewById(R.id.rl_level4).findViewById(R.id.tv_jg)).setText("￥" + top5.getBuy4_m());
            ((TextView) findViewById(R.id.rl_level5).findViewById(R.id.tv_jg)).setText("￥" + top5.getBuy5_m());
            ((TextView) findViewById(R.id.rl_level1).findViewById(R.id.tv_info)).setText("买1 求购数量:" + top5.getBuy1_n());
            ((TextView) findViewById(R.id.rl_level2).findViewById(R.id.tv_info)).setText("买2 求购数量:" + top5.getBuy2_n());
            ((TextView) findViewById(R.id.rl_level3).findViewById(R.id.tv_info)).setText("买3 求购数量:" + top5.getBuy3_n());
            ((TextView) findViewById(R.id.rl_level4).findViewById(R.id.tv_info)).setText("买4 求购数量:" + top5.getBuy4_n());
            ((TextView) findViewById(R.id.rl_level5).findViewById(R.id.tv_info)).setText("买5 求购数量:" + top5.getBuy5_n());
        }
    }

    @Override
    public void onFailure(String url, String error) {

    }

    private void RequestBuy(String price, String num, String password) {
        // Identifies the user through SharedPreferencesUtil, while the profile refresh in onResume
        // uses PreferencesUtil.
        OkHttpUtil.postJson("http://api.shop.example/Index.asmx/InsertUserBuy", DesUtil.encrypt(gson.toJson(new InsertUserBuy(SharedPreferencesUtil.getUserId(this), getIntent().getStringExtra("productId"), price, num, password))), this);
    }

    private void RequestSell(String price, String num, String pw) {
        // Reuses the InsertUserBuy body shape and differs from RequestBuy only in the endpoint.
        OkHttpUtil.postJson("http://api.shop.example/Index.asmx/InsertUserSell", DesUtil.encrypt(gson.toJson(new InsertUserBuy(SharedPreferencesUtil.getUserId(this), getIntent().getStringExtra("productId"), price, num, pw))), this);
    }

    @Override
    public void onItemClick(View v) {
        // Level 0 needs no quotes, so it is allowed before the first quote reply; levels 1 to 5
        // return silently until top5 is set.
        if (level != 0 && top5 == null) return;
        switch (level) {
            // Level 0 sends the stepped price and the free-price quantity. Levels 1 to 5 send the
            // matching quote price from top5 with that row's quantity.
            case 0:
                if (type == BUY) {
                    // The clicked view's tag, cast to String, is sent as the password. Prices and
                    // quantities are sent as the managers return them, with no range check here.
                    RequestBuy(inputPriceManager_jg.getPrice(), inputNumberManager_sl.getNumber(), (String) v.getTag());
                } else if (type == SELL) {
                    RequestSell(inputPriceManager_jg.getPrice(), inputNumberManager_sl.getNumber(), (String) v.getTag());
                }
                break;
            case 1:
                if (type == BUY) {
                    // With level 1 and type BUY, the order uses the first sell quote's price and
                    // the quantity from inputNumberManager_sl1.
                    RequestBuy(top5.getSell1_m(), inputNumberManager_sl1.getNumber(), (String) v.getTag());
                } else if (type == SELL) {
                    RequestSell(top5.getBuy1_m(), inputNumberManager_sl1.getNumber(), (String) v.getTag());
                }
                break;
            case 2:
                if (type == BUY) {
                    RequestBuy(top5.getSell2_m(), inputNumberManager_sl2.getNumber(), (String) v.getTag());
                } else if (type == SELL) {
                    RequestSell(top5.getBuy2_m(), inputNumberManager_sl2.getNumber(), (String) v.getTag());
                }
                break;
            case 3:
                if (type == BUY) {
                    RequestBuy(top5.getSell3_m(), inputNumberManager_sl3.getNumber(), (String) v.getTag());
                } else if (type == SELL) {
                    // With level 3 and type SELL, the order uses getBuy3_m() as the price and
                    // inputNumberManager_sl3's value as the quantity.
                    RequestSell(top5.getBuy3_m(), inputNumberManager_sl3.getNumber(), (String) v.getTag());
                }
                break;
            case 4:
                if (type == BUY) {
                    RequestBuy(top5.getSell4_m(), inputNumberManager_sl4.getNumber(), (String) v.getTag());
                } else if (type == SELL) {
                    RequestSell(top5.getBuy4_m(), inputNumberManager_sl4.getNumber(), (String) v.getTag());
                }
                break;
            case 5:
                if (type == BUY) {
                    RequestBuy(top5.getSell5_m(), inputNumberManager_sl5.getNumber(), (String) v.getTag());
                } else if (type == SELL) {
                    RequestSell(top5.getBuy5_m(), inputNumberManager_sl5.getNumber(), (String) v.getTag());
                }
                break;
        }

    }
}
