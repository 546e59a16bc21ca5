package unnamed;

public class DebugLogResult {
}
