package unnamed;

/** The channel last played (null when none was saved) and the saved profile. */
public class ProfileResult extends BaseResult {
    public LastChannelRef lastChannel;
    /** The saved profile the app starts with (null when none was saved). */
    public com.jalvodor.playmyiptvpro.business.models.Profile profile;
}
