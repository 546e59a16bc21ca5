/*
 * Request naming the file path the store backup is written to.
 */
package unnamed;

/** Writes a backup of the store to a file. */
public class ExportRequest {
    public String path;
}
