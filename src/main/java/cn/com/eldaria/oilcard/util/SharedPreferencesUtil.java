/*
 * Forwards id and user-info storage to PreferencesUtil, posts single profile changes to the
 * server, and records a started WeChat payment in a preferences file of its own.
 */
package cn.com.eldaria.oilcard.util;

import android.content.Context;

import com.google.gson.GsonBuilder;

import cn.com.eldaria.oilcard.model.UpdateUserInfo;

public class SharedPreferencesUtil {

    public static String getUserId(Context context) {
        // Gives "default" when no user is stored.
        return PreferencesUtil.getUserId(context);
    }

    public static void saveUserInfo(Context context, String encryptedJson) {
        PreferencesUtil.saveUserInfo(context, encryptedJson);
    }

    /** Posts one field of the user's profile to UpdateUserEntity. */
    public static void submitUserInfo(Context context, String field, String value, OkHttpUtil.OnDataListener listener) {
        // The id comes from getUserId, so with no signed-in user the update is sent for "default";
        // the JSON is encrypted with the default key before posting.
        String json = new GsonBuilder().create().toJson(new UpdateUserInfo(getUserId(context), field, value));
        OkHttpUtil.postJson("http://api.example/Index.asmx/UpdateUserEntity", DesUtil.encrypt(json), listener);
    }

    /** Remembers a started WeChat payment (kind and amount) in the preferences file named name. */
    public static void saveWeChatPay(Context context, String name, String type, String operateValue, boolean paid) {
        // Each call overwrites the three values in that file; apply writes them in the background.
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit()
                .putString("type", type)
                .putString("operateValue", operateValue)
                .putBoolean("paid", paid)
                .apply();
    }
}
