/*
 * Keeps server replies as UTF-8 text files in a "url" folder under the app cache. Each file is
 * named by replacing every character outside A–Z, a–z and 0–9 in the trimmed URL with an
 * underscore. The folder lives in a static field that only the Context-taking lookup sets. Until
 * setUrlCache or PhoneUtil.isUrlCacheValid has run with a Context, reads answer null, deletes do
 * nothing and the size is zero. A failed write shows a storage-permission dialog.
 */
package cn.com.eldaria.oilcard.util;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import cn.com.eldaria.oilcard.custom.TipsAuthDialog;

/** Server replies kept as files under the app's cache dir, one per URL. */
public class CacheUtil {
    /**
     * Shared cache folder, null until file(Context, String) runs; each such call sets it to the
     * same path again.
     */
    private static File dir;

    static File file(Context context, String url) {
        dir = new File(context.getCacheDir(), "url");
        return file(url);
    }

    private static File file(String url) {
        // Example: " a/b?c=1 " is trimmed and becomes "a_b_c_1", so URLs that differ only in such
        // characters share one file.
        return dir == null ? null : new File(dir, url.trim().replaceAll("[^A-Za-z0-9]", "_"));
    }

    /** Returns the storage-denied tips dialog it showed when the file can't be written, else null. */
    public static DialogFragment setUrlCache(Context context, String url, String data) {
        File file = file(context, url);
        // The folder may not exist yet on the first write.
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(data.getBytes(StandardCharsets.UTF_8));
            return null;
        } catch (IOException e) {
            DialogFragment tips = TipsAuthDialog.newInstance("本应用保存数据时被系统拒绝，请手动授权。\n授权方式：点击设置按钮进入应用设置页面，选择权限(或权限管理)->存储空间\n请选择允许");
            // The cast requires context to be an Activity.
            tips.show(((Activity) context).getFragmentManager(), "tips");
            return tips;
        }
    }

    public static String getUrlCache(String url) {
        File file = file(url);
        if (file == null || !file.exists()) {
            return null;
        }
        try {
            // Reads the whole file as UTF-8; a read error gives null, just like a missing file.
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public static void deleteUrlCache(String url) {
        File file = file(url);
        if (file != null) {
            // The result of delete is ignored.
            file.delete();
        }
    }

    public static long cacheSize() {
        long size = 0;
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            // Only direct children of the folder are summed; if the folder is unset or can't be
            // listed, the size is 0.
            for (File f : files) {
                size += f.length();
            }
        }
        return size;
    }
}
