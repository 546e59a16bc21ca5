// Stands in for MediaItem.RequestMetadata.
package unnamed;

public class RequestMetadata {
    public static final RequestMetadata EMPTY = new RequestMetadata();
}
