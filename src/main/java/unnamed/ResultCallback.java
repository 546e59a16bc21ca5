package unnamed;

/** Marker interface of the merged ContentLoader class; it declares no members. */
public interface ResultCallback {
}
