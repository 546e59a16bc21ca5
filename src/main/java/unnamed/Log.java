/*
 * Writes a message to Android's log at info priority under one fixed tag.
 */
package unnamed;

/** The app's log. */
public class Log {
    public static void log(String message) {
        android.util.Log.i("PlayMyIptv", message);
    }
}
