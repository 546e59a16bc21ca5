package unnamed;

public class EpgRefreshRequest {
}
