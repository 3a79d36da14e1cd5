package stubserver;

/** A reply with its own Code and Message; a handler returns it when the default ("操作成功") won't do. */
public final class Reply {

    final int code;
    final String message;
    final Object data;

    public Reply(int code, String message, Object data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public static Reply ok(String message, Object data) {
        return new Reply(200, message, data);
    }
}
