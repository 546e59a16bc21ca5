package unnamed;

public class ImportResult {
}
