package unnamed;

public class FileRequest {
}
