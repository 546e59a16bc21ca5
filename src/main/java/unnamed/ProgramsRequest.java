package unnamed;

public class ProgramsRequest {
}
