package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/** Stand-in for the check ExoPlayer's build leaves where a pending, undrawn frame is replaced: counts them. */
public final class RenderChecks {
    public static final AtomicInteger replaced = new AtomicInteger();

    public static void bufferReplaced() {
        replaced.incrementAndGet();
    }
}
