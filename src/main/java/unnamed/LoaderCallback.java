package unnamed;

public interface LoaderCallback {
}
