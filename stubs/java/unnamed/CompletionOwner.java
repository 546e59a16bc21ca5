package unnamed;

/** Stand-in for Play services' CancellationToken implementation, which MultiHolder's role 11 only null-checks. */
public final class CompletionOwner {
}
