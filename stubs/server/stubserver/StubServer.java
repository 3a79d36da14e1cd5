// Stand-in for the app's backend (http://<host>/Index.asmx/<Name>), which can't be had here.
// One in-process JDK HTTP server on a free loopback port; its state lives in memory, loaded from
// stubs/server/seed.json. Requests and replies are DES-encrypted JSON as the app sends and reads
// them (DesUtil, default key); replies are {"Code":200,"Message":"…","Data":…}.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import cn.com.eldaria.oilcard.util.DesUtil;

public final class StubServer {

    private static final Map<String, Handler> routes = new HashMap<>();

    // One line per domain file (ShopApi, TradeApi, WalletApi, MeApi: static void register(Map<String, Handler>)).
    static {
        AccountApi.register(routes);
        TradeApi.register(routes);
        WalletApi.register(routes);
        ShopApi.register(routes);
        MeApi.register(routes);
    }

    private static final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static HttpServer server;
    private static String base;
    private static State state;
    private static final Map<String, Integer> asked = new ConcurrentHashMap<>();

    private StubServer() {
    }

    public static synchronized String start() {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException("stub server did not start", e);
            }
            server.createContext("/", StubServer::serve);
            server.start();
            base = "http://127.0.0.1:" + server.getAddress().getPort();
            if (state == null) {
                reset();
            }
        }
        System.setProperty("oilcard.server", base);
        return base;
    }

    public static synchronized void reset() {
        asked.clear();
        state = State.load(new File("stubs/server/seed.json"));
    }

    public static synchronized State state() {
        if (state == null) {
            reset();
        }
        return state;
    }

    /** How often this endpoint was asked since the last reset. */
    public static int asked(String name) {
        return asked.getOrDefault(name, 0);
    }

    static String base() {
        return base;
    }

    private static void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String name = path.substring(path.lastIndexOf('/') + 1).trim();
            byte[] body = readAll(ex.getRequestBody());
            Handler handler = routes.get(name);
            asked.merge(name, 1, Integer::sum);
            if (handler != null && "POST".equals(ex.getRequestMethod())) {
                send(ex, 200, "text/plain; charset=utf-8", answer(handler, name, body, ex).getBytes(StandardCharsets.UTF_8));
            } else {
                byte[] file;
                synchronized (StubServer.class) {
                    file = state().file(path);
                }
                if (file == null) {
                    send(ex, 404, "text/plain", new byte[0]);
                } else {
                    send(ex, 200, type(path), file);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static String answer(Handler handler, String name, byte[] body, HttpExchange ex) {
        Request request = new Request(name, body, ex.getRequestHeaders().getFirst("Content-Type"));
        Reply reply;
        try {
            Object data;
            synchronized (StubServer.class) {
                data = handler.handle(request);
            }
            reply = data instanceof Reply ? (Reply) data : Reply.ok("操作成功", data);
        } catch (Refusal r) {
            reply = new Reply(r.code, r.getMessage(), null);
        }
        JsonObject json = new JsonObject();
        json.addProperty("Code", reply.code);
        json.addProperty("Message", reply.message);
        json.add("Data", gson.toJsonTree(reply.data));
        return DesUtil.encrypt(gson.toJson(json));
    }

    private static String type(String path) {
        String lower = path.toLowerCase();
        return lower.endsWith(".apk") ? "application/vnd.android.package-archive"
                : lower.endsWith(".jpg") || lower.endsWith(".jpeg") ? "image/jpeg" : "image/png";
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }
}
