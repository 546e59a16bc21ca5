package unnamed;

public class EpgLookup {
}
