/*
 * Extends BaseResult so one outcome carries the last channel, the saved profile and the settings
 * together.
 */
package unnamed;

/** The channel last played (null when none was saved), the saved profile and the settings. */
public class ProfileResult extends BaseResult {
    /**
     * Holds the ids needed to find the last channel again, or null when none was saved.
     */
    public LastChannelRef lastChannel;
    /** The saved profile the app starts with (null when none was saved). */
    public com.jalvodor.playmyiptvpro.business.models.Profile profile;
    /** The saved settings (the defaults until some are saved). */
    public PlayerSettings settings;
}
