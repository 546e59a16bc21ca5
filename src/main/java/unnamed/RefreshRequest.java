package unnamed;

public class RefreshRequest {
}
