// Stands in for Glide's RequestManager (obfuscated r53): s Glide, t context, C the bitmap decode options.
package unnamed;

import android.content.Context;

public class r53 {
    public static final mq C = new mq();
    public final com.bumptech.glide.Glide s;
    public final Context t;

    static {
        C.decodeBitmap = true;
    }

    public r53(com.bumptech.glide.Glide glide, Context context) {
        s = glide;
        t = context;
    }
}
