/*
 * Carries one Category item as the subject of an image request.
 */
package unnamed;

public class ImageRequest {
    public Category item;
}
