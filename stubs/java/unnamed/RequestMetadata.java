// Stands in for MediaItem.RequestMetadata; u is EMPTY.
package unnamed;

public class RequestMetadata {
    public static final RequestMetadata u = new RequestMetadata();
}
