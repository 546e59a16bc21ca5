package unnamed;

/** Stand-in for an unknown library type that MultiHolder's role 9 takes; it has no members. */
public final class PairMerger {
}
