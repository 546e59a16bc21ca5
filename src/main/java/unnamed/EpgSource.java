package unnamed;

public class EpgSource {
}
