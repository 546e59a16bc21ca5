// Stand-in for Glide's MediaStore loaders (file, image thumbnail, video thumbnail; bundled as one
// class with a kind 0..2): loads content:// media as a stream.
package unnamed;

import android.content.Context;
import java.io.InputStream;

public class ContentStreamLoader implements StreamLoader {
    final Context context;
    final int kind;

    public ContentStreamLoader(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Class<?> dataClass() {
        return InputStream.class;
    }
}
