/*
 * Plain row object returned by portal list requests. Its fields are filled from the answer and
 * sent back in follow-up requests, so changing them alters what those requests ask for.
 */
package unnamed;

/**
 * A portal list row: a channel, a VOD item, a season or a sub-list row. id, portalId, portalName
 * and portalColor are the keys that later sub-list and link requests send; number and
 * groupNumber are the row and group numbers.
 */
public class Channel {
    public String id;
    public String title;
    public String command;
    public String payload;
    public int number;
    public int groupNumber;
    public int primaryId;
    public int secondaryId;
    public String itemId;
    public String group;
    public String portalId;
    public String portalName;
    public String portalColor;
}
