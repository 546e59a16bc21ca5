package unnamed;

public class DeleteEpgResult {
}
