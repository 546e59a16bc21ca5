package unnamed;

public class EpgDefaultResult {
}
