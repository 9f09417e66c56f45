/*
 * Shows a page's JavaScript alert as a native dialog built on MyApplication.currentContext, with
 * the page's message under a fixed error title and a close button wired to JsAlertCancelListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.ralrotra.client3699582.MyApplication;
import cn.ralrotra.client3699582.MyWebChromeClient;
import cn.ralrotra.client3699582.R;
import cn.ralrotra.client3699582.view.WeShopAroundDetailView;

public final class AlertWebChromeClient extends MyWebChromeClient {
    public AlertWebChromeClient(WeShopAroundDetailView view, WebChromeClient client) {
        super(client);
    }

    @Override
    public final boolean onJsAlert(WebView webview, String url, String message, JsResult result) {
        AlertDialog.Builder b = (new AlertDialog.Builder(MyApplication.currentContext)).setTitle(R.string.weshop_ui_error_alert).setMessage(message).setNegativeButton(R.string.dialog_btn_close, new JsAlertCancelListener(this));
        b.setCancelable(true);
        b.create();
        b.show();
        // Cancelling the JsResult at once lets the script's alert() return without waiting for the
        // dialog, and returning true stops the WebView from showing its own alert.
        result.cancel();
        return true;
    }
}
