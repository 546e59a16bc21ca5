/*
 * Request giving the URL of an external guide source to download.
 */
package unnamed;

/** Fetch of an external guide source by its URL. */
public class EpgFetchRequest {
    public String sourceUrl;
}
