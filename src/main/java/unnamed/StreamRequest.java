/*
 * Plain request object that wraps one PlaylistEntry.
 */
package unnamed;

/** Request to add an external EPG source. */
public class StreamRequest {
    public PlaylistEntry entry;
}
