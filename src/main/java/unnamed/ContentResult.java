/*
 * Result of a sub-list request; items starts as an empty raw list.
 */
package unnamed;

import java.util.ArrayList;

/** Rows of a sub-list or of a map-of-arrays answer. */
public class ContentResult {
    public int mode;
    public String message;
    public ArrayList items = new ArrayList();
}
