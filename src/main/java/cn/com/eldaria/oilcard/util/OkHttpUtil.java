/*
 * Sends HTTP requests through one shared OkHttp client. JSON and multipart posts go through
 * post(), and downloads through fileDownload(). Both resolve the real address with target() and
 * run the call asynchronously. Both end in deliver(), which posts one runnable to the main looper
 * that stops an optional refresh spinner and then calls onResponse or onFailure. Upload and
 * download progress, by contrast, is reported on OkHttp's worker threads.
 */
package cn.com.eldaria.oilcard.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

/**
 * POSTs to the URL as written, or, when the system property "oilcard.server" is set, to that
 * scheme, host and port with the URL's own path and query. Listeners are called on the main
 * thread with the URL exactly as the caller wrote it.
 */
public class OkHttpUtil {
    /**
     * Content type of the JSON bodies; callers in this package send DES-encrypted Base64 text
     * under it.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * One client reused by every call; connecting may take up to 15 s and each read up to 30 s.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    /**
     * onResponse gets the body text, or for a download the saved file path.
     */
    public interface OnDataListener {
        void onResponse(String url, String json);

        void onFailure(String url, String error);
    }

    public interface OnProgressListener {
        /**
         * rate is a percentage from 0 to 100.
         */
        void onProgress(int rate);
    }

    public interface OnProgressMultiListener {
        /**
         * id echoes the caller's id, so several uploads can share one listener; progress runs from
         * 0 to 100.
         */
        void onProgressMulti(int id, int progress);
    }

    public static void postJson(String url, String body, OnDataListener listener) {
        post(url, RequestBody.create(JSON, body), null, listener);
    }

    public static void postJson(Activity activity, SwipeRefreshLayout refreshLayout, String url, String body, OnDataListener listener) {
        // The spinner is turned off on the main thread when the call ends, whether it succeeded or
        // failed.
        post(url, RequestBody.create(JSON, body), refreshLayout, listener);
    }

    /** Multipart upload: field "encode" and the bitmap as JPEG in part "file". */
    public static void postStream(String url, String encode, final int id, Bitmap bitmap,
                                  final OnProgressMultiListener progressListener, OnDataListener listener) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The whole JPEG is held in memory so that contentLength can be exact.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        final byte[] bytes = out.toByteArray();
        RequestBody image = new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.parse("image/jpeg");
            }

            @Override
            public long contentLength() {
                return bytes.length;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                // Writes 4096-byte chunks and reports after each one; for 10000 bytes the reports
                // are 40, 81 and 100.
                for (int i = 0; i < bytes.length; i += 4096) {
                    int n = Math.min(4096, bytes.length - i);
                    sink.write(bytes, i, n);
                    if (progressListener != null) {
                        // The long multiply keeps bytes × 100 from overflowing int on large
                        // images.
                        progressListener.onProgressMulti(id, (int) ((i + n) * 100L / bytes.length));
                    }
                }
            }
        };
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("encode", encode)
                .addFormDataPart("file", encode + ".jpg", image)
                .build();
        post(url, body, null, listener);
    }

    /** GETs url into the file at path; onProgress runs on the download thread. */
    public static void fileDownload(final String url, final String path, final OnProgressListener progressListener,
                                    final OnDataListener listener) {
        // target() runs here on the caller's thread, so a bad address throws before anything is
        // queued.
        Request request = new Request.Builder().url(target(url)).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(url, null, e.getMessage(), null, listener);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    // Non-2xx responses are reported as "HTTP <code>", and the body is closed
                    // without being read.
                    deliver(url, null, "HTTP " + response.code(), null, listener);
                    response.close();
                    return;
                }
                File file = new File(path);
                file.getParentFile().mkdirs();
                // This is -1 when the server sends no length, which turns progress reports off
                // below.
                long total = response.body().contentLength();
                long done = 0;
                try (InputStream in = response.body().byteStream(); OutputStream os = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        os.write(buf, 0, n);
                        done += n;
                        if (progressListener != null && total > 0) {
                            // Example: 4096 of 8192 bytes gives 50.
                            progressListener.onProgress((int) (done * 100 / total));
                        }
                    }
                } catch (IOException e) {
                    deliver(url, null, e.getMessage(), null, listener);
                    return;
                }
                // On success the file path goes to onResponse in place of JSON.
                deliver(url, path, null, null, listener);
            }
        });
    }

    private static void post(final String url, RequestBody body, final SwipeRefreshLayout refreshLayout,
                             final OnDataListener listener) {
        Request request = new Request.Builder().url(target(url)).post(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(url, null, e.getMessage(), refreshLayout, listener);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text;
                try {
                    // The body is read before the status check, so error bodies are consumed too;
                    // string() also closes the body.
                    text = response.body().string();
                } catch (IOException e) {
                    deliver(url, null, e.getMessage(), refreshLayout, listener);
                    return;
                }
                if (response.isSuccessful()) {
                    deliver(url, text, null, refreshLayout, listener);
                } else {
                    // A non-2xx code becomes an "HTTP <code>" failure even though a body was read.
                    deliver(url, null, "HTTP " + response.code(), refreshLayout, listener);
                }
            }
        });
    }

    private static void deliver(final String url, final String json, final String error,
                                final SwipeRefreshLayout refreshLayout, final OnDataListener listener) {
        // OkHttp callbacks arrive on worker threads, so results pass through the main looper
        // before they reach views or listeners.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout != null) {
                    // This runs before the null-listener check, so the spinner stops even when
                    // nobody listens.
                    refreshLayout.setRefreshing(false);
                }
                if (listener == null) {
                    return;
                }
                if (error == null) {
                    listener.onResponse(url, json);
                } else {
                    // Only failures are logged, under the tag "OkHttpUtil".
                    LogeUtil.e("OkHttpUtil", url + " " + error);
                    listener.onFailure(url, error);
                }
            }
        });
    }

    private static String target(String url) {
        String server = System.getProperty("oilcard.server");
        if (server == null || server.isEmpty()) {
            // Without the property the URL is only trimmed.
            return url.trim();
        }
        HttpUrl to = HttpUrl.get(server);
        // Example: with the property set to http on localhost port 8080, a request for an https
        // URL keeps its path and query but goes over http to localhost:8080. An unparseable
        // property or URL makes HttpUrl.get throw IllegalArgumentException.
        return HttpUrl.get(url.trim()).newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build().toString();
    }
}
