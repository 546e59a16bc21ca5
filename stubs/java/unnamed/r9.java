// Stands in for ExoPlayer's DefaultRenderersFactory (obfuscated r9); t is the extension renderer mode.
package unnamed;

import android.content.Context;

public class r9 {
    public final Context context;
    public int t;

    public r9(Context context) {
        this.context = context;
    }
}
