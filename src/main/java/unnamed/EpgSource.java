/*
 * Stored channel-to-guide mapping row, with both parts held as strings.
 */
package unnamed;

/** A stored channel-to-guide mapping: url is the mapping row id, content the mapped XMLTV channel id. */
public class EpgSource {
    public String url;
    public String content;
}
