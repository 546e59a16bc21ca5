/*
 * Groups categories under one content type; the list starts empty and is filled by the code that
 * builds the groups.
 */
package unnamed;

import java.util.ArrayList;

/** A top-level content group (1 TV, 2 movies, 3 series, 4 radio) holding its categories. */
public class CategoryGroup {
    public final int type;
    public ArrayList<ContentCategory> categories = new ArrayList<>();

    public CategoryGroup(int type) {
        this.type = type;
    }
}
