// Stands in for Glide's RequestBuilder (obfuscated n53): loads a resource id, a file/content URI or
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

public class n53 extends mq {
    public final com.bumptech.glide.Glide glide;
    public final r53 manager;
    public final Class resourceClass;
    public final Context K;
    public Object model;

    public n53(com.bumptech.glide.Glide glide, r53 manager, Class resourceClass, Context context) {
        this.glide = glide;
        this.manager = manager;
        this.resourceClass = resourceClass;
        K = context;
    }

    public n53 B(Object model) {
        this.model = model;
        return this;
    }

    public n53 a(mq options) {
        decodeBitmap |= options.decodeBitmap;
        return this;
    }

    public void A(ImageView view) {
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

    public void z(ImageTarget target, mq options) {
        if (model instanceof String && ((String) model).startsWith("http")) {
            fetch((String) model, target::onResourceReady);
        } else if (model != null) {
            try (InputStream in = K.getContentResolver().openInputStream(Uri.parse(model.toString()))) {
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
