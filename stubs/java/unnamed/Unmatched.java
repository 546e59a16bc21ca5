package unnamed;

import kotlin.NoWhenBranchMatchedException;

/** Stand-in for the Kotlin compiler's outline for a `when` with no matching branch. */
public final class Unmatched {
    public static void fail() {
        throw new NoWhenBranchMatchedException();
    }
}
