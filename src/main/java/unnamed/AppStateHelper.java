/*
 * A single static helper that turns a content type into a zero-based list index.
 */
package unnamed;

/** AppState helpers. */
public final class AppStateHelper {
    // Index in AppState.contentGroups of a content type: the groups are TV (1), VOD (2), series (3), radio (4).
    public static int toGroupIndex(int contentType) {
        return contentType - 1;
    }
}
