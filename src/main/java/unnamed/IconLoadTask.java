/*
 * Loads an icon image in the background and shows it in an image view. loadIcon reads the bitmap
 * from a private file named after a hash of the URL, or else downloads it, scales it and writes it
 * to that file. onPostExecute sets the bitmap, adds the click listener for link type 0 and marks
 * the activity finished. It then counts down the activity's ready latch on every path, even when
 * loading failed.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.ralrotra.client3699582.HtmlModeActivity;

import java.io.FileOutputStream;
import java.util.ArrayList;

public final class IconLoadTask extends AsyncTask {
    private Context context;
    private ImageView imageView;
    ArrayList items;
    final HtmlModeActivity activity;

    public IconLoadTask(HtmlModeActivity a, Context ctx, ImageView iv, ArrayList i) {
        super();
        activity = a;
        context = ctx;
        imageView = iv;
        items = i;
    }

    @Override
    protected final Object doInBackground(Object[] args) {
        return loadIcon((String[])args);
    }

    private Bitmap loadIcon(String... args) {
        FileOutputStream os;
        Bitmap bm = null;

        try {
            String iconUrl = args[0];
            // The first argument is the icon URL; hashing it gives the same cache file name each
            // time for the same URL.
            String iconKey = HashUtil.hash(iconUrl);
            String fileName = "ZHUI_ICONCACHE_" + iconKey + ".png";
            if (activity.getFileStreamPath(fileName).exists()) {
                bm = BitmapFactory.decodeFile(activity.getFileStreamPath(fileName).getAbsolutePath());
            } else {
                Bitmap loadedBitmap = HttpClient.downloadBitmap(context, iconUrl);
                int height = loadedBitmap.getHeight();
                int width = loadedBitmap.getWidth();
                // Width is 60 percent of the screen width and height keeps the aspect ratio: a
                // 1080-pixel screen gives 648, so a 400 by 200 source scales to 648 by 324.
                int bmpWidth = activity.getWindowManager().getDefaultDisplay().getWidth() * 60 / 100;
                int bmpHeight = bmpWidth * height / width;
                bm = Bitmap.createScaledBitmap(loadedBitmap, bmpWidth, bmpHeight, true);
                loadedBitmap.recycle();

                // save image into cache.同步保存文件
                os = activity.openFileOutput(fileName, Context.MODE_PRIVATE);
                // PNG ignores the quality value of 90. If writing fails, the partial file is
                // removed, so a later load fetches the icon again, and the already scaled bitmap
                // is still returned.
                if (!bm.compress(Bitmap.CompressFormat.PNG, 90, os)) {
                    activity.deleteFile(fileName);
                }
                os.close();
            }
        } catch (Exception e) {
            // Errors are only printed. If one happens before scaling, bm stays null and
            // onPostExecute leaves the image view unchanged.
            e.printStackTrace();
        }
        return bm;
    }

    protected final void onPostExecute(Object result) {
        Bitmap bitmap = (Bitmap)result;

        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            // set on click listener
            if (activity.advInfo.linkType == 0) {
                imageView.setOnClickListener(new IconClickListener(this));
            }
            HtmlModeActivity.markFinished(activity, true);
        }
        HtmlModeActivity.getReadyLatch().countDown();
    }
}
