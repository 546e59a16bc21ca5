package unnamed;

import java.util.Collections;
import java.util.List;

/** Stand-in for Kotlin's EmptyList: LIST is the shared empty list. */
public final class Empty {
    public static final List LIST = Collections.emptyList();
}
