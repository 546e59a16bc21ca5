/*
 * Category record for the grid; items starts empty, and locked drives the lock icon and the
 * password check.
 */
package unnamed;

import java.util.ArrayList;

/** A category: its id, its name and the channels it holds. */
public class ContentCategory {
    public String id;
    public String name;
    public boolean locked;
    public ArrayList<Category> items = new ArrayList<>();
}
