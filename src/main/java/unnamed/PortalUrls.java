package unnamed;

public class PortalUrls {
}
