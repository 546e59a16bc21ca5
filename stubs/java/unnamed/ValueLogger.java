package unnamed;

/** Stand-in for androidx.window's Logger, passed to StrictModeValue; no member is called. */
public interface ValueLogger {
}
