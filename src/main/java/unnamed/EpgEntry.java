package unnamed;

public class EpgEntry {
}
