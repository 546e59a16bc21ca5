package unnamed;

public class ProviderCache {
}
