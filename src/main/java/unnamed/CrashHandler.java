/*
 * Crash logger installed per screen. It appends each uncaught stack trace to crash.log, then
 * passes the error on to the handler that was the default before any CrashHandler was installed.
 */
package unnamed;

import android.app.Activity;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/** Writes an uncaught exception to crash.log in the app's files, then hands it to the system's handler. */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public final Activity activity;
    public final Thread.UncaughtExceptionHandler next;

    public CrashHandler(Activity activity) {
        this.activity = activity;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // A screen created again replaces the handler: chain to the system's, not to an earlier one.
        next = current instanceof CrashHandler ? ((CrashHandler) current).next : current;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        // The file is opened in append mode, so traces from earlier crashes stay. Any write
        // failure is swallowed so that the error still reaches the next handler.
        try (PrintWriter out = new PrintWriter(new FileWriter(new File(activity.getFilesDir(), "crash.log"), true))) {
            error.printStackTrace(out);
        } catch (Exception ignored) {
        }
        if (next != null) {
            next.uncaughtException(thread, error);
        }
    }
}
