/*
 * Carries an untyped tag and data object for one request.
 */
package unnamed;

public class MetadataRequest {
    public Object tag;
    public Object data;
}
