// Stands in for FontsContractCompat.FontInfo: result code (0 OK) and the font file.
package unnamed;

import android.net.Uri;

public class FontFetchResult {
    public int statusCode;
    public Uri path;
}
