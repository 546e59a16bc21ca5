/*
 * Carries only the file path of the backup to read.
 */
package unnamed;

/** Restores the store from a backup file written by ExportRequest. */
public class ImportRequest {
    public String path;
}
