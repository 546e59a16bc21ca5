/*
 * Plain request object that wraps the PlaybackReport to look up.
 */
package unnamed;

/** Asks for the saved playback position of report's item. */
public class SettingsRequest {
    public PlaybackReport report;
}
