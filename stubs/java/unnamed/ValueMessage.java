package unnamed;

/** Stand-in for a generated protobuf-lite message (Preferences' Value): its default instance. */
public final class ValueMessage {
    private static final ValueMessage DEFAULT_INSTANCE = new ValueMessage();

    public static ValueMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
