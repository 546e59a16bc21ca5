/*
 * Carries the entries to import, the resetDb flag and a prefix string.
 */
package unnamed;

/** Imports the first of entries (the rest are handed back as ImportResult.remaining). */
public class ImportPlaylistRequest {
    public java.util.ArrayList entries;
    public boolean resetDb;
    public String prefix = "";
}
