/*
 * Identifies the last channel by its ids and name; section holds the content type number.
 */
package unnamed;

/** The channel last played: profile, content type (section), category and channel. */
public class LastChannelRef {
    public long profileId;
    public int section;
    public String categoryId;
    public long channelId;
    public String channelName;
}
