package cn.com.eldaria.oilcard.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class BitMapUtil {
    private static final int MODULES = 25;
    private static final int MAX_SIDE = 800;

    // Stand-in QR code (no ZXing here): modules from a SHA-256 of the text, with the three finder squares; not scannable.
    public static Bitmap createQRImage(String text, int size) {
        byte[] bits = new byte[0];
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] seed = text.getBytes(StandardCharsets.UTF_8);
            while (bits.length * 8 < MODULES * MODULES) {
                seed = digest.digest(seed);
                byte[] joined = new byte[bits.length + seed.length];
                System.arraycopy(bits, 0, joined, 0, bits.length);
                System.arraycopy(seed, 0, joined, bits.length, seed.length);
                bits = joined;
            }
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        int scale = Math.max(1, size / MODULES);
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                int mx = Math.min(x / scale, MODULES - 1);
                int my = Math.min(y / scale, MODULES - 1);
                int i = my * MODULES + mx;
                Boolean finder = finder(mx, my);
                boolean black = finder != null ? finder : ((bits[i / 8] >> (i % 8)) & 1) == 1;
                pixels[y * size + x] = black ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
    }

    private static Boolean finder(int mx, int my) {
        int fx = mx < 8 ? mx : (mx >= MODULES - 8 ? MODULES - 1 - mx : -1);
        int fy = my < 8 ? my : (my >= MODULES - 8 ? MODULES - 1 - my : -1);
        if (fx < 0 || fy < 0 || (mx >= MODULES - 8 && my >= MODULES - 8)) {
            return null;
        }
        if (fx == 7 || fy == 7) {
            return false;
        }
        return Math.min(Math.min(fx, fy), Math.min(6 - fx, 6 - fy)) != 1;
    }

    public static void saveBitmap2File(Bitmap bitmap, String path) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            LogeUtil.e("saveBitmap2File " + path + ": " + e.getMessage());
        }
    }

    /** Scales a picture down so that its longer side is at most 800 px; null stays null. */
    public static Bitmap decodeBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (side <= MAX_SIDE) {
            return bitmap;
        }
        float ratio = (float) MAX_SIDE / side;
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * ratio), Math.round(bitmap.getHeight() * ratio), true);
    }

    public static Bitmap Uri2Bitmap(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
