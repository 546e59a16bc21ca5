/*
 * Plain request object: a profile, a category, an action string and the refreshAll flag.
 */
package unnamed;

/** Sets (action = XMLTV channel id) or resets (action = reset_epg) the guide of a channel. */
public class RefreshRequest {
    public com.jalvodor.playmyiptvpro.business.models.Profile profile;
    public Category category;
    public String action;
    public boolean refreshAll;
}
