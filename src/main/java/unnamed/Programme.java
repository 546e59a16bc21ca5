/*
 * Plain holder for one guide programme, which XmltvHandler fills from a programme element and its
 * texts in the chosen language.
 */
package unnamed;

/** One programme: channel id, start, stop, title, sub-title, description and details. */
public class Programme {
    public String channel;
    public String start;
    public String stop;
    public String title;
    public String subTitle;
    public String description;
    public String details;
}
