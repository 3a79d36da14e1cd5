/*
 * Writes error-level messages to the Android log, under the tag "loge" unless a tag is given.
 */
package cn.com.eldaria.oilcard.util;

import android.util.Log;

public class LogeUtil {
    private static final String TAG = "loge";

    public static void e(String msg) {
        // String.valueOf lets a null message log as the text "null".
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
