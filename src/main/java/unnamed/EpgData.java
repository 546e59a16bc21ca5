package unnamed;

public class EpgData {
}
