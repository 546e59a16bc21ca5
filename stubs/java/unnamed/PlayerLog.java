// Stands in for ExoPlayer's util.Log (error).
package unnamed;

public class PlayerLog {
    public static void error(String tag, String message, Throwable error) {
        android.util.Log.e(tag, message, error);
    }
}
