package unnamed;

/** Stand-in for Glide's CallbackException: wraps what a request callback threw. */
public class CallbackException extends RuntimeException {
    public CallbackException(Throwable cause) {
        super(cause);
    }
}
