// Stand-in for the com.wenming.library log helper, which no registry here serves: hands on to android.util.Log.
package com.wenming.library.util;

import android.util.Log;

public class LogUtil {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
