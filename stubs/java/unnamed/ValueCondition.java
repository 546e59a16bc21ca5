package unnamed;

/** Stand-in for the predicate (a Kotlin Function1 to Boolean) that ValueSpec.require takes. */
public interface ValueCondition {
}
