package unnamed;

public class EpgInfoRequest {
}
