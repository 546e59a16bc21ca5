/*
 * Result type that returns a PlaybackReport alongside BaseResult's fields.
 */
package unnamed;

public class SettingsResult extends BaseResult {
    public PlaybackReport report;
}
