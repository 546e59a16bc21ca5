/*
 * Request naming the external guide source id to remove.
 */
package unnamed;

/** Removes one external EPG source (by its id). */
public class EpgSourceRequest {
    public long id;
}
