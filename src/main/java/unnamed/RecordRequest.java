/*
 * Plain request object that wraps one PlaybackReport to be saved.
 */
package unnamed;

/** Saves a playback position. */
public class RecordRequest {
    public PlaybackReport report;
}
