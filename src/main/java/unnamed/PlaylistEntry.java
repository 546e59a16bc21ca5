/*
 * A plain record; local tells whether url names a local file or a remote one.
 */
package unnamed;

/** One external EPG source (an XMLTV file, remote or local). updatedAt: epoch seconds of the next update. */
public class PlaylistEntry {
    public long id;
    public String url;
    public boolean local;
    public long updatedAt;
}
