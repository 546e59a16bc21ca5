// Stands in for the analytics client (Firebase Analytics' screen and event logging): it keeps the
// current screen and the logged events.
package unnamed;

import java.util.ArrayList;

public final class SessionTracker {
    public static String currentScreen;
    public static final ArrayList<String[]> events = new ArrayList<>();

    public static void setCurrentScreen(String screen) {
        currentScreen = screen;
    }

    public static void logEvent(String name, String value) {
        events.add(new String[]{name, value});
    }
}
