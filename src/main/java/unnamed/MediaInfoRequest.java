/*
 * Carries only the url to be probed.
 */
package unnamed;

/** Asks a media url for its type and size. */
public class MediaInfoRequest {
    public String url;
}
