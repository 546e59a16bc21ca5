package unnamed;

public class HandshakeResult {
}
