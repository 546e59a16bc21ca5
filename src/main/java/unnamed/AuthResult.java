package unnamed;

public class AuthResult {
}
