/*
 * Holds the status, error text and decoded drawables of an image load.
 */
package unnamed;

import android.graphics.drawable.BitmapDrawable;
import java.util.ArrayList;

public class ImageResult {
    public int status;
    public String error;
    public ArrayList<BitmapDrawable> images;
}
