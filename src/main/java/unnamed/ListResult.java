/*
 * Holds the status, message and untyped rows of one list load.
 */
package unnamed;

import java.util.ArrayList;

/** Rows of a VOD/series list or of one item's seasons. */
public class ListResult {
    public int status;
    public String message;
    public ArrayList items;
}
