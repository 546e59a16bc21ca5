/*
 * Plain request object that holds only the url to be fetched.
 */
package unnamed;

/** Fetches a url on behalf of the caller. */
public class ProxyRequest {
    public String url;
}
