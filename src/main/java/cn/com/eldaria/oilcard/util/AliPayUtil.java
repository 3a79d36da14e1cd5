/*
 * Assembles an Alipay app-payment request from a recharge record: a JSON biz_content with trade
 * number, amount, subject and product code, joined with app id, charset, method, timestamp and
 * version into one query-style string.
 */
package cn.com.eldaria.oilcard.util;

import android.app.Activity;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import cn.com.eldaria.oilcard.model.UserOnlineRechargeEntity;

/** Builds the order string that the caller hands to com.alipay.sdk.app.PayTask on a background thread. */
public class AliPayUtil {
    public static String aliPay(Activity activity, UserOnlineRechargeEntity.DataEntity data) {
        JsonObject biz = new JsonObject();
        // The trade number comes from the record's Gson tree, looked up by WeChatUtil.field under
        // the key serialnumber.
        biz.addProperty("out_trade_no", WeChatUtil.field(new GsonBuilder().create().toJsonTree(data).getAsJsonObject(), "serialnumber"));
        biz.addProperty("total_amount", PhoneUtil.formatDecimal(data.getOperateValue(), 2));
        biz.addProperty("subject", PhoneUtil.getAppName(activity) + "充值");
        biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
        try {
            // Only biz_content and the timestamp are URL-encoded; the timestamp uses the device
            // clock in its default time zone, and encoding turns its space into + and each colon
            // into %3A.
            return "app_id=" + ConfigConstants.ALIPAY_APP_ID
                    + "&biz_content=" + URLEncoder.encode(biz.toString(), "UTF-8")
                    + "&charset=utf-8&method=alipay.trade.app.pay"
                    + "&timestamp=" + URLEncoder.encode(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()), "UTF-8")
                    + "&version=1.0";
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
