package unnamed;

public class ProfileExportRequest {
}
