/*
 * Holds a profile and a category in public fields that both start null.
 */
package unnamed;

import com.jalvodor.playmyiptvpro.business.models.Profile;

/** Programme guide request for one Xtream stream. */
public class XtreamPlaylistRequest {
    public Profile profile;
    public Category category;
}
