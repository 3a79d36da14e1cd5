/*
 * Builds and converts Android bitmaps. It renders text as a black-and-white QR code, writes a
 * bitmap to a JPEG file, shrinks large pictures, and decodes the image behind a content URI. The
 * static helpers share no state, and they log failures or turn them into null rather than
 * throwing.
 */
package cn.com.eldaria.oilcard.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BitMapUtil {
    /**
     * Longest side in pixels that decodeBitmap lets through unscaled.
     */
    private static final int MAX_SIDE = 800;

    public static Bitmap createQRImage(String text, int size) {
        try {
            // Empty text or a non-positive size makes the encoder throw IllegalArgumentException,
            // which this method does not catch.
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // Pixels are stored row by row: with size 3, the module at x=1, y=2 lands at
                    // index 2*3+1 = 7. Set modules become opaque black and the others opaque
                    // white.
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            LogeUtil.e("createQRImage: " + e.getMessage());
            // Encoding failures are logged and give null, so callers must check the result.
            return null;
        }
    }

    public static void saveBitmap2File(Bitmap bitmap, String path) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // Writes a quality-100 JPEG, so any alpha channel is lost. IO errors are only logged,
            // so the caller gets no sign that the write failed.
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
        // Example: a 1600×1200 picture gives side 1600 and ratio 0.5, so an 800×600 copy comes
        // back. The input bitmap itself is left as it is.
        float ratio = (float) MAX_SIDE / side;
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * ratio), Math.round(bitmap.getHeight() * ratio), true);
    }

    public static Bitmap Uri2Bitmap(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // Data the decoder can't read yields null, and IO errors, including a missing file,
            // also give null.
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
