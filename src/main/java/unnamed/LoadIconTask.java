/*
 * Fetches one icon bitmap in the background and shows it in the given image view on the UI thread.
 * A PNG in the app's private files, named from a hash of the URL, serves as the cache. A fresh
 * download is scaled to 60% of the screen width and written to that cache. A success marks icons
 * as loaded on the activity and, in settings mode 0, makes the image a tap target for the first
 * supplied item. The shared latch is counted down after every run, whether or not a bitmap
 * arrived.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.ralrotra.client3699582.main;

import java.io.FileOutputStream;
import java.util.ArrayList;

public final class LoadIconTask extends AsyncTask {
	
    final main activity;
    private Context context;
    ArrayList items;
    private ImageView imageView;

    public LoadIconTask(main activity, Context context, ImageView imageView, ArrayList list) {
						this.activity = activity; this.context = context; this.imageView = imageView; this.items = list;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
			  // Only the first URL in the parameters is used.
			  return loadIcon((String[]) params);
    }

    private Bitmap loadIcon(String... urls) {
        Bitmap bitmap;
        bitmap = null;
        try {
            String url = urls[0];
            String fileName = "KESTREL_ICONCACHE_" + HashUtil.hash(url) + ".png";
            if (activity.getFileStreamPath(fileName).exists()) {
            		bitmap = BitmapFactory.decodeFile(activity.getFileStreamPath(fileName).getAbsolutePath());
            } else {
                // Scale the downloaded image to 60% of the screen width and cache it as PNG
                Bitmap tempBitmap = HttpClient.downloadBitmap(this.context, url);
                int height = tempBitmap.getHeight();
                int width = tempBitmap.getWidth();
                // The height keeps the aspect ratio: on a 720-pixel-wide screen the width is 432,
                // so a 200x100 download becomes 432x216. A null download or a zero width ends in
                // an exception that is caught below, and the result stays null.
                int iconWidth = (activity.getWindowManager().getDefaultDisplay().getWidth() * 60) / 100;
                bitmap = Bitmap.createScaledBitmap(tempBitmap, iconWidth, (height * iconWidth) / width, true);
                tempBitmap.recycle();
                FileOutputStream fileOutputStream = activity.openFileOutput(fileName, Context.MODE_PRIVATE);
                // PNG is lossless, so the quality value 90 has no effect. A failed write's partial
                // file is removed, so a later load fetches the icon again.
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream)) {
                    activity.deleteFile(fileName);
                }
                fileOutputStream.close();
            }
        } catch (Exception ex) {
        	ex.printStackTrace();
        }
        return bitmap;
    }

    @Override
    protected final void onPostExecute(Object resultObj) {
        Bitmap bitmap = (Bitmap) resultObj;
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            if (main.getModel(this.activity).settings.mode == 0) {
            	imageView.setOnClickListener(new SplashClickListener(this));
            }
            main.setIconsLoaded(this.activity, true);
        }
        // The latch is counted down even when no bitmap came back, so anything waiting on it is
        // not held by a failed icon.
        main.getLatch().countDown();
    }
}
