package unnamed;

public interface RequestProcessor {
}
