/*
 * Passes page load progress to the activity's window progress bar. WebView reports 0 to 100 while
 * Activity.setProgress takes 0 to 10000, so 45 becomes 4500.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.ralrotra.client3699582.ImageViewerActivity;

public final class ViewerChromeClient extends WebChromeClient {

    private ImageViewerActivity activity;

    public ViewerChromeClient(ImageViewerActivity a) {
        activity = a;
    }

    public final void onProgressChanged(WebView view, int newProgress) {
        activity.setProgress(newProgress * 100);
    }
}
