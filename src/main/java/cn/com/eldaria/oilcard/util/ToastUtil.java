/*
 * Shows toast messages for a context, short by default or with a given length.
 */
package cn.com.eldaria.oilcard.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void initToast(Context context, String text) {
        initToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void initToast(Context context, String text, int duration) {
        // duration is Toast.LENGTH_SHORT or Toast.LENGTH_LONG; as with any toast, this must run on
        // a thread with a Looper, normally the main one.
        Toast.makeText(context, text, duration).show();
    }

    public static void initNormalToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
