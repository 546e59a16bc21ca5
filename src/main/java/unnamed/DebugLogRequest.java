/*
 * Debug log request; code stays -1 until a caller sets it, and enabled switches logging.
 */
package unnamed;

/** A debug log line to write: code (with offset), and the text around the middle part. */
public class DebugLogRequest {
    public boolean enabled;
    public int code = -1;
    public int offset;
    public String prefix;
    public String suffix;
}
