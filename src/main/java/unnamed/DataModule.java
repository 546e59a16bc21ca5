package unnamed;

public class DataModule {
}
