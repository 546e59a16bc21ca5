// Stands in for ExoPlayer.Builder (obfuscated j01); r marks that build() was called.
package unnamed;

import android.content.Context;

public class j01 {
    public final Context context;
    public final r9 renderersFactory;
    public boolean r;

    public j01(Context context, r9 renderersFactory) {
        this.context = context;
        this.renderersFactory = renderersFactory;
    }
}
