// Stands in for emoji2's FontRequestMetadataLoader: the font provider's answer, the listener to tell.
package unnamed;

import android.content.Context;

public class FontRequestWorker {
    public final Object lock = new Object();
    public EmojiCompatListener listener;
    public Context context;
    public FontFetchResult font;
    public boolean finished;

    // retrieveFontInfo: the provider's single font or a failure
    public FontFetchResult fetchFonts() {
        // There is no status check here, while emoji2 first throws on a nonzero status code.
        if (font == null) {
            throw new RuntimeException("fetchFonts failed (empty result)");
        }
        return font;
    }

    // cleanUp
    public void finish() {
        synchronized (lock) {
            listener = null;
            finished = true;
        }
    }
}
