package unnamed;

public class DbBatch {
}
