/*
 * Result of a debug log write, holding the code and the text.
 */
package unnamed;

/** The debug log line written: its code and text. */
public class DebugLogResult {
    public int code;
    public String text;
}
