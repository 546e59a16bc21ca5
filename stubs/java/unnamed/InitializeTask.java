package unnamed;

// Stands in for emoji2's BackgroundDefaultLoader.doLoad runnable: loads the emoji metadata font. No font
// provider exists here, so the load reports failure; the executor is shut down either way.
public final class InitializeTask implements Runnable {
    final ContentLoader loader;
    final EmojiCompatListener callback;
    final java.util.concurrent.ThreadPoolExecutor executor;

    public InitializeTask(ContentLoader loader, EmojiCompatListener callback, java.util.concurrent.ThreadPoolExecutor executor, int id) {
        this.loader = loader;
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public void run() {
        try {
            callback.onFailed(new RuntimeException("EmojiCompat font provider not available"));
        } finally {
            executor.shutdown();
        }
    }
}
