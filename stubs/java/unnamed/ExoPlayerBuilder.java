// Stands in for ExoPlayer.Builder; buildCalled marks that build() was called.
package unnamed;

import android.content.Context;

public class ExoPlayerBuilder {
    public final Context context;
    public final DefaultRenderersFactory renderersFactory;
    public boolean buildCalled;

    public ExoPlayerBuilder(Context context, DefaultRenderersFactory renderersFactory) {
        this.context = context;
        this.renderersFactory = renderersFactory;
    }
}
