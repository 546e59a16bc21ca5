package unnamed;

import java.util.HashMap;

/**
 * One HTTP call to make (kind 19): url, request headers and method name. The class is an R8
 * merge: the int argument is the original class id. Kind 29 is the datatransport component's
 * payload holder built from four providers; as a loader registry (Glide's MultiModelLoaderFactory
 * as bundled) it builds loaders for a model and data class.
 */
public class HttpRequest {
    public final int kind;
    public String url;
    public HashMap headers;
    public String method;
    public Object[] providers;

    public HttpRequest(int kind) {
        this.kind = kind;
    }

    public HttpRequest(Object a, Object b, Object c, Object d, int kind) {
        this(kind);
        providers = new Object[] {a, b, c, d};
    }

    public <M, D> StreamLoader build(Class<M> model, Class<D> data) {
        return () -> data;
    }
}
