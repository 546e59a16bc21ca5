package unnamed;

/** Stand-in for kotlinx.coroutines' DisposableHandle (dispose is named run here). */
public interface Disposable {
    void run();
}
