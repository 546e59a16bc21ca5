/*
 * Callback interface with one method; implementers react in onRefresh, which takes no arguments.
 */
package unnamed;

/** Told when a dialog asks its owner to refresh. */
public interface RefreshListener {
    void onRefresh();
}
