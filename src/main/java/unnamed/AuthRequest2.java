package unnamed;

public class AuthRequest2 {
}
