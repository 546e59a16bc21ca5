/*
 * Holds a saved position with its playerType, plus both a url and a set of ids; local says which
 * of the two applies.
 */
package unnamed;

/** A playback position: of a profile item (ids) or of a local url. */
public class PlaybackReport {
    public boolean local;
    public long position;
    public int playerType;
    public String url;
    public long profileId;
    public int section;
    public String categoryId;
    public long channelId;
    public String channelName;
}
