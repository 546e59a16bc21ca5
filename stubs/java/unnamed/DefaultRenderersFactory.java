// Stands in for ExoPlayer's DefaultRenderersFactory.
package unnamed;

import android.content.Context;

public class DefaultRenderersFactory {
    public final Context context;
    public int extensionRendererMode;

    public DefaultRenderersFactory(Context context) {
        this.context = context;
    }
}
