package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/** Stand-in for Compose's semantics id counter (obfuscated ig3). */
public final class ig3 {
    public static final AtomicInteger a = new AtomicInteger();
}
