package unnamed;

public class EpgRequest {
}
