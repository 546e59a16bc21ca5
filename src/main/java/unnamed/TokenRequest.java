package unnamed;

public class TokenRequest {
}
