/*
 * Portal category list request: URL, MAC, token, content type, method type and Stalker flag.
 */
package unnamed;

import java.net.URL;

/** Request for one content type's category list from a portal. */
public class FetchRequest {
    public URL url;
    public String mac;
    public String token;
    public int type;
    public MethodType method;
    public boolean stalker;
}
