/*
 * Plain request object that carries only the profile to query.
 */
package unnamed;

import com.jalvodor.playmyiptvpro.business.models.Profile;

public class SeriesInfoRequest {
    public Profile profile;
}
