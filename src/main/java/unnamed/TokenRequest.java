/*
 * Plain request object that bundles a URL, a MAC, a MethodType and a flag.
 */
package unnamed;

import java.net.URL;

/** TOKEN step request: portal URL, MAC, HTTP method and the Stalker flag. */
public class TokenRequest {
    public URL url;
    public String mac;
    public MethodType method;
    public boolean stalker;
}
