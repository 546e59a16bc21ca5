/*
 * One localized name row of an XMLTV channel.
 */
package unnamed;

/** A localized channel name: channel key, name text and language. */
public class EpgName {
    public String key;
    public String name;
    public String lang;
}
