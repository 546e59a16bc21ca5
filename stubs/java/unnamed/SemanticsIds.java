package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/** Stand-in for Compose's semantics id counter. */
public final class SemanticsIds {
    public static final AtomicInteger lastIdentifier = new AtomicInteger();
}
