/*
 * Result of a group listing: a status code, a message and the groups found.
 */
package unnamed;

import java.util.ArrayList;

/** The content groups of a playlist or an Xtream account. */
public class CategoriesResult {
    public int status;
    public String message;
    public ArrayList groups;
}
