package unnamed;

public class ApiResponse {
}
