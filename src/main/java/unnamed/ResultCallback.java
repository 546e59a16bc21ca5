package unnamed;

/** Marker interface of the merged ContentLoader class; it declares no members that any piece uses. */
public interface ResultCallback {
}
