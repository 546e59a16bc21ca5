/*
 * Describes an outgoing call as plain fields that HttpClient.execute reads. It also runs commands:
 * execute hands a request to a new ContentLoader on a shared pool of daemon threads, then posts
 * the result back to the main Looper.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One HTTP call to make (kind 19): url, request headers and method name. The class is an R8
 * merge: the int argument is the original class id. Kind 29 is the datatransport component's
 * payload holder built from four providers; as a loader registry (Glide's MultiModelLoaderFactory
 * as bundled) it builds loaders for a model and data class. Kind 13 is the async command: it runs
 * a request through ContentLoader.handleRequest and tells the sender (callback) the answer.
 */
public class HttpRequest {
    public final int kind;
    public String url;
    public HashMap headers;
    public String method;
    // Kind 13: the sender told of the answer (SubGroupActivity called it context).
    public ResultListener callback;
    /**
     * A cached pool makes threads on demand and reuses idle ones; because they are daemon threads,
     * they never keep the process from exiting.
     */
    static final ExecutorService commands = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "HttpRequest");
        thread.setDaemon(true);
        return thread;
    });

    public HttpRequest(int kind) {
        this.kind = kind;
    }

    /**
     * Of the five arguments, only kind is stored.
     */
    public HttpRequest(Object a, Object b, Object c, Object d, int kind) {
        this(kind);
    }

    public <M, D> StreamLoader build(Class<M> model, Class<D> data) {
        // The returned lambda hands back the data class it was built with.
        return () -> data;
    }

    // Kind 13: handleRequest runs off the main thread; its answer goes to the sender on the main thread.
    public void execute(Activity activity, Object request) {
        // callback is read once, before the task is queued, so changing callback later does not
        // redirect this answer.
        ResultListener sender = callback;
        Handler main = new Handler(Looper.getMainLooper());
        // The loader is built on the calling thread; only handleRequest runs on the pool.
        ContentLoader loader = new ContentLoader(activity);
        commands.execute(() -> {
            Object result = loader.handleRequest(request);
            // Posting to the main Looper lets the listener touch views.
            main.post(() -> sender.onResult(result));
        });
    }
}
