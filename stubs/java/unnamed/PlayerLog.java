// Stands in for ExoPlayer's util.Log (info, error).
package unnamed;

public class PlayerLog {
    public static void info(String tag, String message) {
        android.util.Log.i(tag, message);
    }

    public static void error(String tag, String message, Throwable error) {
        android.util.Log.e(tag, message, error);
    }
}
