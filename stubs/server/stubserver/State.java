package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The server's data: the seed file's tables by name (JSON arrays of rows, or single objects),
 * changed in place by the endpoints. A new table is just a new name: {@link #table} makes it.
 */
public final class State {

    private final JsonObject root;
    private final Map<String, byte[]> files = new HashMap<>();
    private long nextId = 10000;

    private State(JsonObject root) {
        this.root = root;
    }

    static State load(File seed) {
        try {
            String text = new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8);
            return new State(new JsonParser().parse(text).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException("no seed at " + seed.getAbsolutePath(), e);
        }
    }

    /** The rows of a table; an empty table is made on first use. */
    public JsonArray table(String name) {
        if (!root.has(name)) {
            root.add(name, new JsonArray());
        }
        return root.getAsJsonArray(name);
    }

    /** A single-object entry of the seed (e.g. "AppVersion"). */
    public JsonObject object(String name) {
        return root.getAsJsonObject(name);
    }

    public List<JsonObject> rows(String table) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : table(table)) {
            rows.add(e.getAsJsonObject());
        }
        return rows;
    }

    /** The first row whose field (any case) has this value as text, or null. */
    public JsonObject find(String table, String field, String value) {
        for (JsonObject row : rows(table)) {
            if (value != null && value.equals(str(row, field))) {
                return row;
            }
        }
        return null;
    }

    public String newId() {
        return String.valueOf(++nextId);
    }

    public void putFile(String path, byte[] bytes) {
        files.put(path, bytes);
    }

    /** What a GET of this path answers: an uploaded file, the app package, a drawn image for image paths, else null. */
    byte[] file(String path) {
        if (files.containsKey(path)) {
            return files.get(path);
        }
        String lower = path.toLowerCase();
        if (lower.endsWith(".apk")) {
            return ("oilcard stand-in package " + path).getBytes(StandardCharsets.UTF_8);
        }
        if (lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".gif")) {
            return png(path.hashCode());
        }
        return null;
    }

    private static byte[] png(int seed) {
        BufferedImage image = new BufferedImage(96, 64, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((seed & 0xff) / 255f, 0.45f, 0.9f);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 96; x++) {
                image.setRGB(x, y, (x + y) % 32 < 16 ? color.getRGB() : color.darker().getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** The field of a row or request object, whatever the case of its name; null when absent. */
    public static JsonElement get(JsonObject o, String field) {
        if (o.has(field)) {
            return o.get(field);
        }
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (e.getKey().equalsIgnoreCase(field)) {
                return e.getValue();
            }
        }
        return null;
    }

    public static String str(JsonObject o, String field) {
        JsonElement e = get(o, field);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static double num(JsonObject o, String field) {
        try {
            return Double.parseDouble(str(o, field));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Sets the field under the row's own spelling of its name if it has one, else under this name. */
    public static void set(JsonObject o, String field, String value) {
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (e.getKey().equalsIgnoreCase(field)) {
                field = e.getKey();
                break;
            }
        }
        o.addProperty(field, value);
    }

    /** Rows of page pageIndex (from 1) of pageSize rows, as copies. */
    public static JsonArray page(List<JsonObject> rows, int pageIndex, int pageSize) {
        JsonArray page = new JsonArray();
        int from = Math.max(0, (pageIndex - 1) * pageSize);
        for (int i = from; i < rows.size() && i < from + pageSize; i++) {
            page.add(rows.get(i).deepCopy());
        }
        return page;
    }
}
