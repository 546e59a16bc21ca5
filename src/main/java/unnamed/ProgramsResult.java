package unnamed;

public class ProgramsResult {
}
