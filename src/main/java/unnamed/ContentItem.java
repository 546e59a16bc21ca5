package unnamed;

import java.util.ArrayList;

/** The item picked for playback on a portal profile: its command, its series parameter and its episode rows. */
public class ContentItem {
    public String param;
    public String cmd;
    public ArrayList channels;
}
