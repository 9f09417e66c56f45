/*
 * Web view client for the image viewer. When a page fails to load, it shows a long toast with the
 * open-failed text followed by the error description. When a page finishes, it does only the
 * default WebViewClient work.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import cn.ralrotra.client3699582.ImageViewerActivity;
import cn.ralrotra.client3699582.R;

public final class ViewerWebViewClient extends WebViewClient {

    private ImageViewerActivity activity;

    public ViewerWebViewClient(ImageViewerActivity a) {
        activity = a;
    }

    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Toast.makeText(activity, activity.getString(R.string.info_open_failed) + ": " + description, Toast.LENGTH_LONG).show();
    }

    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }
}
