package unnamed;

public class AuthRequest {
}
