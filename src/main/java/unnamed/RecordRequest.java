package unnamed;

public class RecordRequest {
}
