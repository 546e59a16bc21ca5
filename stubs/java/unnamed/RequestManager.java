// Stands in for Glide's RequestManager: its Glide and context, and the bitmap decode options.
package unnamed;

import android.content.Context;

public class RequestManager {
    public static final BaseRequestOptions DECODE_TYPE_BITMAP = new BaseRequestOptions();
    public final com.bumptech.glide.Glide glide;
    public final Context context;

    static {
        DECODE_TYPE_BITMAP.decodeBitmap = true;
    }

    /**
     * Keeps only Glide and the context, while Glide's RequestManager also takes a Lifecycle and a
     * tree node and registers itself with Glide.
     */
    public RequestManager(com.bumptech.glide.Glide glide, Context context) {
        this.glide = glide;
        this.context = context;
    }
}
