// Stands in for androidx.core TypefaceCompat: a typeface from the fetched font file.
package unnamed;

import android.content.Context;
import android.graphics.Typeface;

public class TypefaceCompatHolder {
    public static final TypefaceCompatHolder instance = new TypefaceCompatHolder();

    public Typeface createFromFontInfo(Context context, FontFetchResult[] fonts, int style) {
        try {
            // Only fonts[0] is used; TypefaceCompat picks the best match for style.
            return Typeface.create(Typeface.createFromFile(fonts[0].path.getPath()), style);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
