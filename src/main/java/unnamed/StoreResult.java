/*
 * Plain holder of two fields: a numeric status and a message text.
 */
package unnamed;

/** Status and message of a local-store step. */
public class StoreResult {
    public int status;
    public String message;
}
