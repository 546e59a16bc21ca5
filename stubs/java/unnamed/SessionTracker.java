// Stands in for the analytics client (Firebase Analytics' screen and event logging): a plain
// stand-in, nothing is sent or kept.
package unnamed;

public final class SessionTracker {
    public static void setCurrentScreen(String screen) {
    }

    public static void logEvent(String name, String value) {
    }
}
