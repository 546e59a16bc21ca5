/*
 * Carries only the profile to log in with.
 */
package unnamed;

import com.jalvodor.playmyiptvpro.business.models.Profile;

/** Request to log in to a portal profile and load its home. */
public class PlaylistRequest {
    public Profile profile;
}
