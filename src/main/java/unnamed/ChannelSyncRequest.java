/*
 * Request carrying one playlist entry to sync into the store.
 */
package unnamed;

public class ChannelSyncRequest {
    public PlaylistEntry entry;
}
