/*
 * Collects small static helpers used across the app's screens. They cover app and package info,
 * version comparison for updates, a user lookup posted through OkHttpUtil, head image URIs, and
 * screen and view sizes. Others check CacheUtil file freshness, reach the keyboard and clipboard,
 * format decimals and dates, mask phone numbers and tidy EditText input. None keeps state of its
 * own, though isUrlCacheValid sets CacheUtil's shared folder as a side effect.
 */
package cn.com.eldaria.oilcard.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;

import com.google.gson.GsonBuilder;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.model.GetPageUser;
import cn.com.eldaria.oilcard.model.UserInfoEntity;

public class PhoneUtil {
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private static final long URL_CACHE_TIME = 24 * 60 * 60 * 1000L;

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package yields an empty string rather than an exception.
            return "";
        }
    }

    public static String getAppName(Context context) {
        // The label is loaded through the package manager from the app's resources.
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static String getAppProcessName(Context context) {
        // The application's process name, which defaults to the package name when the manifest
        // sets no process.
        return context.getApplicationInfo().processName;
    }

    /** 0: latest is not newer; 1: newer; 2: newer major version (forced update). */
    public static int isNeedUpdate(String current, String latest) {
        String[] c = current.split("\\.");
        String[] l = latest.split("\\.");
        // Missing parts count as 0, so "1.2" and "1.2.0" compare equal; a non-numeric part throws
        // NumberFormatException.
        for (int i = 0; i < Math.max(c.length, l.length); i++) {
            int a = i < c.length ? Integer.parseInt(c[i].trim()) : 0;
            int b = i < l.length ? Integer.parseInt(l[i].trim()) : 0;
            if (a != b) {
                // Decided at the first part that differs: "1.2.3" to "1.3" gives 1, "1.9" to "2.0"
                // gives 2, and "2.0" to "1.9" gives 0.
                return b < a ? 0 : (i == 0 ? 2 : 1);
            }
        }
        return 0;
    }

    public static boolean isAvilible(Context context, String packageName) {
        try {
            // Any installed package returns normally; only NameNotFoundException means the package
            // is absent.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static UserInfoEntity.DataEntity getUserInfo(Context context) {
        return PreferencesUtil.getUserInfo(context);
    }

    public static void getEntityUser(String userId, OkHttpUtil.OnDataListener listener) {
        // The GetPageUser is serialised with Gson, DES-encrypted with the default key and posted
        // as the body; the reply arrives on the main thread.
        String json = new GsonBuilder().create().toJson(new GetPageUser("UserId", userId));
        OkHttpUtil.postJson("http://card.example/Index.asmx/GetEntityUser", DesUtil.encrypt(json), listener);
    }

    /** Image URI for a head icon path; the default head when there is none. */
    public static String getHead(String headIcon) {
        if (TextUtils.isEmpty(headIcon)) {
            // A Fresco resource URI for the bundled default head.
            return "res:///" + R.drawable.ic_head_small;
        }
        // Both http and https URLs pass through unchanged; anything else is treated as a path on
        // the shop host.
        return headIcon.startsWith("http") ? headIcon : "http://shop.example" + headIcon;
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel for positive values: 3 dp at
        // density 1.5 is 4.5 + 0.5 = 5 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getPhoneWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getPhoneHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getWidgetWidth(View view) {
        // UNSPECIFIED lets the view report the size it wants regardless of parent limits, and it
        // works before layout; it replaces the view's last measured size.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return view.getMeasuredWidth();
    }

    public static int getWidgetHeight(View view) {
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return view.getMeasuredHeight();
    }

    public static boolean isUrlCacheValid(Context context, String url) {
        File file = CacheUtil.file(context, url);
        // True only for a non-empty file changed less than 24 hours ago; the lookup also sets
        // CacheUtil's folder, which CacheUtil.getUrlCache needs.
        return file.exists() && file.length() > 0 && System.currentTimeMillis() - file.lastModified() < URL_CACHE_TIME;
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void copyBoard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces whatever clip was there, under the label "text".
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /** Rounds to the given number of decimals, e.g. ("3.14159", 2) gives "3.14". */
    public static String handleBalance(String number, int scale) {
        // BigDecimal built from text keeps the exact decimal digits, and HALF_UP rounds ("2.345",
        // 2) to "2.35"; text that is not a number throws NumberFormatException.
        return new BigDecimal(number).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    public static String formatDecimal(double number, int scale) {
        // String.valueOf gives the shortest decimal form, so 0.1 stays 0.1 instead of its binary
        // expansion. Exponent forms such as "1.0E7" are accepted and printed plainly as
        // "10000000.00".
        return handleBalance(String.valueOf(number), scale);
    }

    /** Whole part only: "1200.0" gives "1200". */
    public static String handleDecimal(String number) {
        // DOWN truncates toward zero, so "-3.7" gives "-3".
        return new BigDecimal(number).setScale(0, RoundingMode.DOWN).toPlainString();
    }

    public static String handleDecimal1(String number) {
        return handleBalance(number, 2);
    }

    public static String handleDecimal2(String number) {
        return handleBalance(number, 2);
    }

    public static String handleDecimal2(double number) {
        return formatDecimal(number, 2);
    }

    /** At most two decimals, no trailing zeros: "12.50" gives "12.5". */
    public static String handleDecimallimit2(String number) {
        // stripTrailingZeros can leave an exponent, as in 1E+2 for "100"; toPlainString turns it
        // back into "100".
        return new BigDecimal(number).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    public static String formatDateYMD() {
        // A fresh formatter is built on each call and uses the device's time zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    public static String formatDateYMDHMS() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    public static String getEndNum(String text, int count) {
        // Returns the last count characters, or the whole text when it is shorter: ("abcdef", 4)
        // gives "cdef".
        return text.length() <= count ? text : text.substring(text.length() - count);
    }

    /** 13812345678 shows as 138****5678. */
    public static String getMobile(String mobile) {
        if (mobile == null || mobile.length() != 11) {
            // Anything that isn't exactly 11 characters, null included, comes back unmasked.
            return mobile;
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    /** Keeps a price input to two decimals. */
    public static void isEditError2(String text, EditText editText) {
        int dot = text.indexOf('.');
        // Fires on more than two characters after the dot: "12.345" has its dot at 2 and length 6,
        // and 6 − 2 = 4 > 3, so it is cut to "12.34". The shortened text passes the check, so a
        // second call changes nothing.
        if (dot >= 0 && text.length() - dot > 3) {
            setText(editText, text.substring(0, dot + 3));
        }
    }

    public static void isEditError2WithDel(String text, EditText editText) {
        removeSpaces(text, editText);
    }

    /** Also shows the delete button while there is text. */
    public static void isEditError2WithDel(String text, EditText editText, ImageButton delete) {
        removeSpaces(text, editText);
        // GONE also frees the button's layout space while the field is empty.
        delete.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public static void isEditError3(String text, EditText editText) {
        removeSpaces(text, editText);
    }

    public static void isEditError4(String text, EditText editText) {
        removeSpaces(text, editText);
    }

    private static void removeSpaces(String text, EditText editText) {
        // setText runs only when a space is present, so calling again on the result does nothing.
        if (text.contains(" ")) {
            setText(editText, text.replace(" ", ""));
        }
    }

    private static void setText(EditText editText, String text) {
        editText.setText(text);
        // Moves the cursor after the last character of the new text.
        editText.setSelection(text.length());
    }
}
