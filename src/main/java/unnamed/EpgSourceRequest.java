package unnamed;

public class EpgSourceRequest {
}
