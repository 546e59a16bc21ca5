package unnamed;

public class EpgFetchRequest {
}
