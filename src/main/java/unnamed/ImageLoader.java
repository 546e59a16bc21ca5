/*
 * Fetches an image with URL.openStream, decodes it with BitmapFactory and wraps it with the
 * context's resources. Every failure, including a null or malformed url, returns null.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import java.io.InputStream;
import java.net.URL;

/** Downloads an image; null when it cannot be had. */
public class ImageLoader {
    public static BitmapDrawable loadDrawable(Context context, String url) {
        // try-with-resources closes the stream whether decoding succeeds or not.
        try (InputStream in = new URL(url).openStream()) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // decodeStream returns null for data that is not an image.
            return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
        } catch (Exception e) {
            return null;
        }
    }
}
