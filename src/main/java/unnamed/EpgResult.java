package unnamed;

public class EpgResult {
}
