/*
 * Plain result holder; both constructors leave every field at its default, whatever kind is
 * passed.
 */
package unnamed;

/** A playable stream URL, or the status and message of the failure. */
public class StreamUrlResult {
    public int status;
    public String message;
    public String url;

    public StreamUrlResult() {
    }

    public StreamUrlResult(int kind) {
    }
}
