package unnamed;

import java.net.URL;

/** ACCOUNT step request; accessCheck is the Stalker flag. */
public class HandshakeRequest {
    public URL url;
    public String mac;
    public String token;
    public MethodType methodType;
    public boolean accessCheck;
}
