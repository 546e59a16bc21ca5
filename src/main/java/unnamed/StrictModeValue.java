package unnamed;

import android.util.Log;

import androidx.window.core.WindowStrictModeException;

import java.util.Arrays;

/**
 * A {@link ValueSpec} that, depending on its {@link CheckMode}, throws an
 * exception with a shortened stack trace, logs a debug message or returns
 * {@code null}.
 */
public final class StrictModeValue extends ValueSpec {
    public final String message;
    public final Object value;
    public final CheckMode mode;
    public final WindowStrictModeException exception;

    public StrictModeValue(Object value, String message,
                    ValueLogger logger, CheckMode mode) {
        this.value = value;
        this.message = message;
        this.mode = mode;
        // The exception is created here, so its stack trace points to where the value was built,
        // not to where resolve runs.
        WindowStrictModeException exception =
                new WindowStrictModeException(message + " value: " + value);
        // Drops the first two stack frames
        StackTraceElement[] stackTrace = exception.getStackTrace();
        // The count is clamped at zero, so a trace shorter than two frames becomes empty instead
        // of giving a negative range. For example, 10 frames keep the last 8 via copyOfRange(2,
        // 10).
        int keep = stackTrace.length - 2;
        if (keep < 0) {
            keep = 0;
        }
        if (keep < 0) {
            throw new IllegalArgumentException("Requested element count " + keep + " is less than zero.");
        }
        exception.setStackTrace(Arrays.copyOfRange(stackTrace, stackTrace.length - keep, stackTrace.length));
        this.exception = exception;
    }

    @Override
    public Object resolve() {

        // Behavior follows the declaration order of CheckMode: 0 throws, 1 logs under "vl3" and
        // returns null, 2 returns null silently. Reordering the enum changes this mapping.
        switch (this.mode.ordinal()) {
            case 0:
                throw sneakyThrow(this.exception);

            case 1:
                Log.d("vl3", this.message + " value: " + this.value);
                return null;

            case 2:
                return null;

            default:
                Unmatched.fail();
                return null;
        }
    }

    @Override
    public ValueSpec require(String message, ValueCondition condition) {
        return this;
    }

    // Throws a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the original exception propagates unwrapped. The RuntimeException
        // return type lets callers write throw.
        throw (T) thrown;
    }
}
