package stubserver;

/** One endpoint: returns the reply's Data (Code 200), or a {@link Reply}, or throws a {@link Refusal}. */
public interface Handler {
    Object handle(Request r) throws Refusal;
}
