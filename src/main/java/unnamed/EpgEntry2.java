package unnamed;

public class EpgEntry2 {
}
