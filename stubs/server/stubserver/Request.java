package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;

import cn.com.eldaria.oilcard.util.DesUtil;

/** A call as the app sent it: the decrypted JSON object (empty if the body was no JSON) and the raw body. */
public final class Request {

    public final String name;
    /** The decrypted body, or the body as sent when it could not be decrypted (e.g. GetAreaList's "0"). */
    public final String text;
    public final JsonObject json;
    public final byte[] bytes;
    public final String contentType;

    Request(String name, byte[] bytes, String contentType) {
        this.name = name;
        this.bytes = bytes;
        this.contentType = contentType;
        String raw = new String(bytes, StandardCharsets.UTF_8);
        JsonObject obj = object(decrypt(raw));
        this.text = obj != null ? obj.toString() : raw;
        this.json = obj != null ? obj : new JsonObject();
    }

    /** The field's text, whatever the case of its name; null when absent or null. */
    public String str(String field) {
        JsonElement e = State.get(json, field);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The field as a number; 0 when absent or not a number ("default"). */
    public double num(String field) {
        return num(field, 0);
    }

    public double num(String field, double fallback) {
        try {
            return Double.parseDouble(str(field).trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** The field's text, or null when absent, blank or "default" (the app's "no filter"). */
    public String filter(String field) {
        String s = str(field);
        return s == null || s.trim().isEmpty() || "default".equals(s.trim()) ? null : s.trim();
    }

    private static String decrypt(String raw) {
        try {
            return DesUtil.decrypt(raw.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static JsonObject object(String s) {
        if (s == null) {
            return null;
        }
        try {
            JsonElement e = new JsonParser().parse(s);
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return name + " " + text;
    }
}
