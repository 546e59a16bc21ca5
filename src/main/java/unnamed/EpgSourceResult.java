package unnamed;

public class EpgSourceResult {
}
