/*
 * Request naming, by id, the stored guide item to delete.
 */
package unnamed;

public class DeleteEpgRequest {
    public long id;
}
