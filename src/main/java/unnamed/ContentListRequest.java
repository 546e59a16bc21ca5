/*
 * Request carrying the profile, the content type and the parent row whose sub-list pages are
 * fetched.
 */
package unnamed;

import com.jalvodor.playmyiptvpro.business.models.Profile;

/** Request for every page of a parent row's sub-list. */
public class ContentListRequest {
    public Profile profile;
    public int contentType;
    public Channel channel;
}
