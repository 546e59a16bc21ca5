package unnamed;

public class DebugLogRequest {
}
