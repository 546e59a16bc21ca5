/*
 * Carries the profile, the content type number and the category for one list load.
 */
package unnamed;

import com.jalvodor.playmyiptvpro.business.models.Profile;

/** Request for every page of a VOD (type 2) or series (type 3) category. */
public class ListRequest {
    public Profile profile;
    public int type;
    public ContentCategory category;
}
