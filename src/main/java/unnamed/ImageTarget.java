/*
 * Holds one ImageView and sets each delivered bitmap on it.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

/** Glide bitmap target: puts the picture into the image viewer. */
public class ImageTarget {
    public final ImageView view;

    public ImageTarget(ImageView view) {
        this.view = view;
    }

    public void onResourceReady(Bitmap bitmap) {
        // A null bitmap leaves the current image in place.
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        }
    }
}
