package unnamed;

public class HandshakeRequest {
}
