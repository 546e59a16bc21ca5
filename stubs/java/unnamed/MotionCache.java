package unnamed;

import java.util.HashMap;

/** Stand-in for constraintlayout's KeyCache: values cached per view and attribute while a motion runs. */
public final class MotionCache {
    public final HashMap<Object, float[]> values;

    public MotionCache(int initialCapacity) {
        this.values = new HashMap<>(initialCapacity);
    }
}
