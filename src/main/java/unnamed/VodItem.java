/*
 * Plain holder of an id, a title, a group id and a position number.
 */
package unnamed;

/** Placeholder row of an empty VOD category. */
public class VodItem {
    public String id;
    public String title;
    public String groupId;
    public int position;
}
