// Stand-in for Glide's DirectResourceLoader / ResourceUriLoader (bundled under one name): loads an
// Android resource, either through a resource opener or through another loader.
package unnamed;

import android.content.Context;
import java.io.InputStream;

public class ResourceStreamLoader implements StreamLoader {
    final Context context;
    final Object source;

    public ResourceStreamLoader(Context context, ContextSource opener) {
        this.context = context;
        this.source = opener;
    }

    public ResourceStreamLoader(Context context, StreamLoader inner) {
        this.context = context;
        this.source = inner;
    }

    @Override
    public Class<?> dataClass() {
        return source instanceof StreamLoader ? ((StreamLoader) source).dataClass() : InputStream.class;
    }
}
