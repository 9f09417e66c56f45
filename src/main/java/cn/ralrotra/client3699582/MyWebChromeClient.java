package cn.ralrotra.client3699582;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * The app's chrome client. Pages ask for files through openFileChooser, which subclasses answer;
 * web views since Android 5 ask through onShowFileChooser, which is handed on to it here. The
 * client given to the constructor (a plain one) is not used.
 */
public class MyWebChromeClient extends WebChromeClient {

    public MyWebChromeClient(WebChromeClient client) {
    }

    /** Nothing chosen, unless a subclass picks a file. */
    public void openFileChooser(ValueCallback uploadMsg, String acceptType, String capture) {
        uploadMsg.onReceiveValue(null);
    }

    public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
        uploadMsg.onReceiveValue(null);
    }

    public void openFileChooser(ValueCallback uploadMsg) {
        uploadMsg.onReceiveValue(null);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
        openFileChooser(new ValueCallback<Uri>() {
            public void onReceiveValue(Uri uri) {
                filePathCallback.onReceiveValue(uri == null ? null : new Uri[] {uri});
            }
        }, "", "");
        return true;
    }
}
