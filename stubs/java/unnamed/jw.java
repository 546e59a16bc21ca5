package unnamed;

/** Stand-in for Glide's CallbackException: wraps what a request callback threw. */
public class jw extends RuntimeException {
    public jw(Throwable cause) {
        super(cause);
    }
}
