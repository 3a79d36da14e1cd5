package stubserver;

/** A refused call: answered with a Code other than 200 and this (Chinese) message. */
public class Refusal extends Exception {

    final int code;

    public Refusal(String message) {
        this(400, message);
    }

    public Refusal(int code, String message) {
        super(message);
        this.code = code;
    }
}
