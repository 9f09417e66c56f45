package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads pictures into image views off the UI thread, from the server or from a local file, and
 * keeps the recent ones in memory.
 */
public final class ImageHelper {

    private static final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(64);
    private static final ExecutorService executor = Executors.newFixedThreadPool(3);
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ImageHelper(Context context) {
    }

    /**
     * Shows the placeholder (when it is a bitmap) until the picture at url is loaded; a url that is
     * not http(s) is a file on the device. A width and height above 0 scale the picture down to
     * about that size.
     */
    public void loadImage(Context context, final String url, final ImageView view, Object placeholder, final int width, final int height, Object listener, int kind) {
        view.setTag(url);
        Bitmap cached = url == null ? null : cache.get(url);
        if (cached != null) {
            view.setImageBitmap(cached);
            return;
        }
        if (placeholder instanceof Bitmap) {
            view.setImageBitmap((Bitmap) placeholder);
        }
        if (url == null || url.equals("")) {
            return;
        }
        executor.execute(new Runnable() {
            public void run() {
                final Bitmap bitmap = load(url, width, height);
                if (bitmap == null) {
                    return;
                }
                cache.put(url, bitmap);
                handler.post(new Runnable() {
                    public void run() {
                        // A recycled row may show another picture by now.
                        if (url.equals(view.getTag())) {
                            view.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    private static Bitmap load(String url, int width, int height) {
        try {
            if (!url.startsWith("http")) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(url, options);
                options.inSampleSize = 1;
                while (width > 0 && height > 0 && options.outWidth / (options.inSampleSize * 2) >= width && options.outHeight / (options.inSampleSize * 2) >= height) {
                    options.inSampleSize *= 2;
                }
                options.inJustDecodeBounds = false;
                return BitmapFactory.decodeFile(url, options);
            }
            return HttpClient.downloadBitmap(null, url);
        } catch (Exception e) {
            ApiClient.logError("ImageHelper", url, e);
            return null;
        }
    }
}
