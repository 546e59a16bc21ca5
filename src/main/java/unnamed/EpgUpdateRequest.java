package unnamed;

public class EpgUpdateRequest {
}
