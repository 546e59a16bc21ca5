package unnamed;

import java.util.HashMap;

/** Stand-in for Compose's Box measure policies: maybeCached gives one cached policy per alignment and flag. */
public final class BoxMeasurePolicies {
    private static final HashMap<String, MeasurePolicy> cache = new HashMap<>();

    /**
     * This caches every alignment by identity, whereas Compose caches only its nine standard
     * alignments, by equality.
     */
    public static synchronized MeasurePolicy maybeCached(Object alignment, boolean propagateMinConstraints) {
        return cache.computeIfAbsent(System.identityHashCode(alignment) + "/" + propagateMinConstraints, k -> new BoxPolicy(alignment, propagateMinConstraints));
    }

    /** A Box's measure policy: children placed by alignment, optionally given the Box's minimum size. */
    public static final class BoxPolicy implements MeasurePolicy {
        public final Object alignment;
        public final boolean propagateMinConstraints;

        BoxPolicy(Object alignment, boolean propagateMinConstraints) {
            this.alignment = alignment;
            this.propagateMinConstraints = propagateMinConstraints;
        }
    }
}
