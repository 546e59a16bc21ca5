// Stands in for Glide's RequestBuilder: loads a resource id, a file/content URI or
// an http(s) URL and puts the picture into an ImageView or a bitmap target. URLs are fetched off the
// main thread and set on it.
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

public class RequestBuilder extends BaseRequestOptions {
    public final com.bumptech.glide.Glide glide;
    public final RequestManager manager;
    public final Class resourceClass;
    public final Context context;
    public Object model;

    public RequestBuilder(com.bumptech.glide.Glide glide, RequestManager manager, Class resourceClass, Context context) {
        this.glide = glide;
        this.manager = manager;
        this.resourceClass = resourceClass;
        this.context = context;
    }

    public RequestBuilder load(Object model) {
        this.model = model;
        return this;
    }

    public RequestBuilder apply(BaseRequestOptions options) {
        decodeBitmap |= options.decodeBitmap;
        return this;
    }

    /**
     * Glide decodes every model off the main thread and caches it, while here resource ids and
     * URIs are set at once on the caller's thread.
     */
    public void into(ImageView view) {
        view.setTag(model);
        if (model instanceof Integer) {
            view.setImageResource((Integer) model);
        } else if (model instanceof String && ((String) model).startsWith("http")) {
            Object wanted = model;
            fetch((String) model, bitmap -> {
                if (wanted.equals(view.getTag())) {
                    view.setImageBitmap(bitmap);
                }
            });
        } else if (model != null) {
            view.setImageURI(Uri.parse(model.toString()));
        }
    }

    /**
     * The options argument is ignored, unlike in Glide.
     */
    public void into(ImageTarget target, BaseRequestOptions options) {
        if (model instanceof String && ((String) model).startsWith("http")) {
            fetch((String) model, target::onResourceReady);
        } else if (model != null) {
            try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(model.toString()))) {
                target.onResourceReady(BitmapFactory.decodeStream(in));
            } catch (Exception e) {
                target.onResourceReady(null);
            }
        }
    }

    private static void fetch(String url, java.util.function.Consumer<Bitmap> onMain) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Bitmap bitmap = null;
            try (InputStream in = new URL(url).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception ignored) {
            }
            Bitmap result = bitmap;
            main.post(() -> onMain.accept(result));
        }).start();
    }
}
