/*
 * Empty request object; sending it asks for the cache to be cleared.
 */
package unnamed;

public class ClearCacheRequest {
}
