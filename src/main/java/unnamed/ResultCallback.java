package unnamed;

public interface ResultCallback {
}
