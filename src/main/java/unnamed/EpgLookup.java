/*
 * Lookup key for a channel's stored guide mapping within one profile.
 */
package unnamed;

/** Looks up the stored guide mapping of one channel (profile, name and key of the channel). */
public class EpgLookup {
    public long profileId;
    public String name;
    public String key;
}
