/*
 * A shared instance writes debug lines under the tag app. log is synchronized, so only one thread
 * writes through it at a time.
 */
package unnamed;

/** The app log: lines written by the dispatcher; resolve gives the stream url of an item played without a profile. */
public class LogHolder {
    public static LogHolder logger = new LogHolder();

    public synchronized void log(String line) {
        android.util.Log.d("app", line);
    }

    /** Without a profile the item path is its own url. */
    public String resolve(String path) {
        return path;
    }
}
