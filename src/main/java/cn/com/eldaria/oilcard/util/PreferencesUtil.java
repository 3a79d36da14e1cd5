/*
 * Reads and writes the signed-in user's data in the private "user" preferences file, and opens the
 * system share sheet. The id and user info are stored DES-encrypted. getUserInfo decrypts the
 * stored text, parses it into a UserInfoEntity with Gson and hands out its data part.
 */
package cn.com.eldaria.oilcard.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.GsonBuilder;

import cn.com.eldaria.oilcard.model.UserInfoEntity;
import cn.sharesdk.framework.PlatformActionListener;

/** The "user" preferences that LoginActivity/RegisterActivity write, values DES-encrypted with the default key. */
public class PreferencesUtil {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    public static String getUserId(Context context) {
        String userId = prefs(context).getString("UserId", null);
        // No stored id gives the literal "default", which is not decrypted; stored text that isn't
        // valid ciphertext comes back as stored.
        return TextUtils.isEmpty(userId) ? "default" : DesUtil.decrypt(userId);
    }

    public static void saveUserInfo(Context context, String encryptedJson) {
        // The text must already be encrypted; apply updates memory at once and writes to disk in
        // the background.
        prefs(context).edit().putString("UserInfo", encryptedJson).apply();
    }

    public static UserInfoEntity.DataEntity getUserInfo(Context context) {
        String info = prefs(context).getString("UserInfo", null);
        if (TextUtils.isEmpty(info)) {
            // Nothing saved gives null; malformed JSON after decryption makes Gson throw.
            return null;
        }
        return new GsonBuilder().create().fromJson(DesUtil.decrypt(info), UserInfoEntity.class).getData();
    }

    public static void clearData(Context context) {
        // Removes every key in the file, including the id and the user info.
        prefs(context).edit().clear().apply();
    }

    /** The system share sheet with the text and link; imagePath and listener are not used by it. */
    public static void showShare(Activity activity, String title, String url, String text, String imagePath, PlatformActionListener listener) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        // Text and link are joined with no separator, so any spacing must already be in text.
        intent.putExtra(Intent.EXTRA_TEXT, text + url);
        activity.startActivity(Intent.createChooser(intent, title));
    }
}
