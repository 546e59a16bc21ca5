package unnamed;

/** Stand-in for an unknown Play services callback type that MultiHolder implements; none of its members is called. */
public interface TaskCallback {
}
