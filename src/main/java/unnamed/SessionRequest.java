package unnamed;

public class SessionRequest {
}
