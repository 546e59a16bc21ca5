/*
 * Plain request object that holds the profile for the session step.
 */
package unnamed;

/** Starts a session on a profile (null ends it). */
public class SessionRequest {
    public com.jalvodor.playmyiptvpro.business.models.Profile profile;
}
