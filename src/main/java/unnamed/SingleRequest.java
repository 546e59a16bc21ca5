/*
 * Plain request object that pairs a profile with one Channel item.
 */
package unnamed;

import com.jalvodor.playmyiptvpro.business.models.Profile;

/** Request for the season rows of one series item. */
public class SingleRequest {
    public Profile profile;
    public Channel item;
}
