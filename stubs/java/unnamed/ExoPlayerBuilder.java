// Stands in for ExoPlayer.Builder; r marks that build() was called.
package unnamed;

import android.content.Context;

public class ExoPlayerBuilder {
    public final Context context;
    public final DefaultRenderersFactory renderersFactory;
    public boolean r;

    public ExoPlayerBuilder(Context context, DefaultRenderersFactory renderersFactory) {
        this.context = context;
        this.renderersFactory = renderersFactory;
    }
}
