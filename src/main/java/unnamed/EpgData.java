/*
 * Guide channel record filled from a source; showEpgSelectDialog lists its key as a choice.
 */
package unnamed;

/** One XMLTV channel: its id (key), icon, localized names (EpgName) and programmes (Programme). */
public class EpgData {
    public String key;
    public String icon;
    public java.util.ArrayList names;
    public java.util.ArrayList programmes;
}
