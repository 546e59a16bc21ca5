package unnamed;

public class ReloadRequest {
}
