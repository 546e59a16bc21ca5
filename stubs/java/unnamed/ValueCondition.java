package unnamed;

/** Stand-in for the predicate (a Kotlin Function1 to Boolean) that ValueSpec.withTag takes. */
public interface ValueCondition {
}
