package unnamed;

/** Status and message of a local-store step. */
public class HandshakeResult {
    public int status;
    public String message;
}
