/*
 * Adds the list of entries still to import to a BaseResult outcome.
 */
package unnamed;

public class ImportResult extends BaseResult {
    public java.util.ArrayList remaining;
}
