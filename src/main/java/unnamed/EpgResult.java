/*
 * Programme list result; complete defaults to true, which means no more pages.
 */
package unnamed;

import java.util.ArrayList;

/** A channel's programmes; complete is false when more pages can be loaded. */
public class EpgResult {
    public int status;
    public String message;
    public ArrayList entries;
    public boolean complete = true;
}
