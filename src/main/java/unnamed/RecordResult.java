package unnamed;

public class RecordResult {
}
