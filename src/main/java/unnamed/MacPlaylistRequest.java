/*
 * Carries the profile, the channel item and the withDates flag for one guide load.
 */
package unnamed;

import com.jalvodor.playmyiptvpro.business.models.Profile;

/** Request for a portal channel's programme guide (withDates: today's and tomorrow's pages). */
public class MacPlaylistRequest {
    public Profile profile;
    public Category item;
    public boolean withDates;
}
