// Stands in for ExoPlayer's DefaultRenderersFactory; t is the extension renderer mode.
package unnamed;

import android.content.Context;

public class DefaultRenderersFactory {
    public final Context context;
    public int t;

    public DefaultRenderersFactory(Context context) {
        this.context = context;
    }
}
