package unnamed;

/**
 * A portal list row: a channel, a VOD item or a sub-list row, with the keys that later sub-list
 * and link requests need.
 */
public class Channel {
    public String id;
    public String name;
    public String cmd;
    public int number;
    public int subNumber;
    public String itemId;
    public String group;
    public String tag;
    public String note;
    public String label;
    public String portalId;
    public String portalName;
    public String portalColor;
    public int groupNumber;
    public String key;
    public String title;
    public String command;
    public String payload;
    public int primaryId;
    public int secondaryId;
}
