/*
 * Launches WeChat Pay for two kinds of server reply by turning either one into a Gson tree and
 * reading the pay fields out of it by name. Both public entry points share pay(), which checks
 * that WeChat is installed, registers the app id, fills a PayReq and sends it. field() does the
 * case-insensitive lookup.
 */
package cn.com.eldaria.oilcard.util;

import android.app.Activity;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import cn.com.eldaria.oilcard.model.GetSecretKeyEntity;
import cn.com.eldaria.oilcard.model.UserOnlineRechargeEntity;

/**
 * Starts WeChat Pay with the pay parameters found in the server's Data (partnerid, prepayid,
 * noncestr, timestamp, sign, any letter case); returns the prepay id, or "" when nothing was started.
 */
public class WeChatUtil {

    public static String weChatPay(Activity activity, GetSecretKeyEntity.DataEntity data) {
        return pay(activity, data);
    }

    public static String weChatPayRecharge(Activity activity, UserOnlineRechargeEntity.DataEntity data) {
        return pay(activity, data);
    }

    private static String pay(Activity activity, Object data) {
        // The final true asks the SDK to check the app's signature.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, ConfigConstants.WX_APP_ID, true);
        if (!api.isWXAppInstalled()) {
            ToastUtil.initToast(activity, "检查到您手机没有安装微信，请安装后使用该功能");
            return "";
        }
        api.registerApp(ConfigConstants.WX_APP_ID);
        // The tree carries Gson's names for the entity's fields, which field() then matches
        // without regard to case.
        JsonObject json = new GsonBuilder().create().toJsonTree(data).getAsJsonObject();
        PayReq req = new PayReq();
        req.appId = ConfigConstants.WX_APP_ID;
        req.partnerId = field(json, "partnerid");
        req.prepayId = field(json, "prepayid");
        req.nonceStr = field(json, "noncestr");
        req.timeStamp = field(json, "timestamp");
        req.sign = field(json, "sign");
        // Fixed package value for app payments.
        req.packageValue = "Sign=WXPay";
        // sendReq reports whether the request was handed to WeChat, not whether the payment
        // succeeded.
        return api.sendReq(req) ? req.prepayId : "";
    }

    /** The server's field of that name, whatever its letter case. */
    static String field(JsonObject json, String name) {
        for (Map.Entry<String, JsonElement> e : json.entrySet()) {
            // The first matching key in the object's order wins; JSON nulls are skipped, so a
            // later non-null match can still be used.
            if (e.getKey().equalsIgnoreCase(name) && !e.getValue().isJsonNull()) {
                return e.getValue().getAsString();
            }
        }
        // When no usable field exists, the PayReq value stays null.
        return null;
    }
}
