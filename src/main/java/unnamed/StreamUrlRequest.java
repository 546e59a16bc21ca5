/*
 * Plain request object that carries a single stream path string.
 */
package unnamed;

/** Playable-URL request for an Xtream stream: the stream's path (id with extension). */
public class StreamUrlRequest {
    public String path;
}
