package unnamed;

public class DeleteEpgRequest {
}
