/*
 * Request pairing a profile with the item whose programme guide is wanted.
 */
package unnamed;

import com.jalvodor.playmyiptvpro.business.models.Profile;

/** Programme guide request for one item. */
public class DetailsRequest {
    public Profile profile;
    public Category item;
}
