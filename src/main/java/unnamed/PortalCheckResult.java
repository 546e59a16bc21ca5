package unnamed;

public class PortalCheckResult {
}
