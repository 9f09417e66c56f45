/*
 * Downloads a picture off the UI thread and sets it as a view's background back on the UI thread;
 * a failed download is only logged and leaves the background as it was.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;

/**
 * Fetches a picture from the server and makes it the background of a view.
 */
public final class BackgroundImageTask extends AsyncTask {

    private Activity activity;
    private View view;
    private String url;

    public BackgroundImageTask(Activity activity, View view, String url) {
        this.activity = activity;
        this.view = view;
        this.url = url;
    }

    protected final Object doInBackground(Object[] params) {
        try {
            // Width and height 0 ask the server for no size, but getImageUrl still turns a path or
            // source id into an address on the app's server.
            return HttpClient.downloadBitmap(activity, ApiClient.getImageUrl(activity, url, 0, 0));
        } catch (Exception e) {
            ApiClient.logError("BackgroundImageTask", url, e);
            return null;
        }
    }

    protected final void onPostExecute(Object bitmap) {
        if (bitmap != null) {
            view.setBackground(new BitmapDrawable(activity.getResources(), (Bitmap) bitmap));
        }
    }
}
