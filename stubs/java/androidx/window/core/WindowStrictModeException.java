package androidx.window.core;

/** Stand-in for androidx.window's WindowStrictModeException: thrown when a strict check fails. */
public class WindowStrictModeException extends Exception {
    public WindowStrictModeException(String message) {
        super(message);
    }
}
