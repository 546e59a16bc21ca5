package unnamed;

/** Stand-in for a generated protobuf-lite message (Preferences' Value): its default instance. */
public final class ow2 {
    private static final ow2 DEFAULT_INSTANCE = new ow2();

    public static ow2 v() {
        return DEFAULT_INSTANCE;
    }
}
