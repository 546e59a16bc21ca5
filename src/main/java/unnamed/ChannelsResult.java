/*
 * Result listing the favourites stored for one profile, as FavoriteEntry rows.
 */
package unnamed;

/** Stored favourites of a profile. */
public class ChannelsResult extends BaseResult {
    public java.util.ArrayList<FavoriteEntry> entries;
}
