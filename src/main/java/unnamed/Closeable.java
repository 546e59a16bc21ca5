package unnamed;

public interface Closeable {
}
