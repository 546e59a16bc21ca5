/*
 * Stream link request: the content type, the profile, the item typed as Object, and how many
 * attempts have been made.
 */
package unnamed;

import com.jalvodor.playmyiptvpro.business.models.Profile;

/** Request for a portal item's playable stream URL (content type, item, attempts made). */
public class EpgUpdateRequest {
    public int type;
    public Profile profile;
    /** The item to play: a Category (its title holds the portal command). */
    public Object item;
    public int attempts;
}
