/*
 * Plain data holder for one playable entry, filled from a playlist or portal answer and read by
 * the adapters, click listeners and request objects. All fields are public and set directly, with
 * no checks.
 */
package unnamed;

import java.util.ArrayList;

/** One playable item (channel, movie, series entry) of a category, with its EPG keys. */
public class Category {
    /**
     * ChannelAdapter shows this as the number prefix and returns it as the row id.
     */
    public long id;
    public String name;
    // Stream id (with its extension) or portal command; appended to, so it starts empty.
    public String title = "";
    public String epgId;
    public String logo;
    public String group;
    public String categoryId;
    public boolean hidden;
    public String description;
    public String genre;
    public String country;
    // The playable URL (M3U stream line, or portal/Xtream url member).
    public String url;
    public String director;
    public String date;
    public String actors;
    public String rating;
    public String duration;
    // ";"-joined image URLs; appended to, so it starts empty.
    public String cast = "";
    public String year;
    public String cover;
    /**
     * A raw list, so readers cast each element to the type its filler stored.
     */
    public ArrayList children;
    // The player's channel flags and the M3U attributes it copies (VideoFragment).
    public boolean locked, favorite;
    public String number, tvgName, catchupDays, catchupType, added, sourceKey;
    // The Xtream stream details the screens copy from a favourite; trailer: the video id the link button opens.
    public String streamType, containerExtension, backdrop, trailer;
    // Series parameter a portal link request sends for a series item.
    public String param;
}
