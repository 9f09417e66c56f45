/*
 * Chrome client for the HTML mode web view that turns page file inputs into a system chooser and
 * JavaScript alerts into native dialogs. Each openFileChooser overload stores the page's callback
 * in the activity, then starts a GET_CONTENT chooser with request code 1, so the activity's result
 * handling can hand the picked file back. The two- and three-argument forms ask only for images;
 * the one-argument form asks for any type.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.ralrotra.client3699582.HtmlModeActivity;
import cn.ralrotra.client3699582.MyWebChromeClient;
import cn.ralrotra.client3699582.R;

final class HtmlChromeClient extends MyWebChromeClient {

    private HtmlModeInitRunnable host;

    HtmlChromeClient(HtmlModeInitRunnable h, WebChromeClient webChromeClient) {
        super(webChromeClient);
        host = h;
    }

    /**
     * The acceptType and capture values are ignored; the chooser always filters for images.
     */
    public final void openFileChooser(ValueCallback callback, String acceptType, String capture) {
        HtmlModeActivity.setFilePathCallback(host.owner.activity, callback);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        host.owner.activity.startActivityForResult(Intent.createChooser(intent, this.host.owner.activity.getString(R.string.info_select_file)), 1);
    }

    /**
     * The dialog can only be closed with its close button, and the JsResult is cancelled at once,
     * so the page does not wait for the user to close the dialog.
     */
    public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.host.owner.activity).setTitle(R.string.dialog_title_prompt).setMessage(message).setNegativeButton(R.string.btn_close, new AlertDismissListener(this));
        builder.setCancelable(false);
        builder.create();
        builder.show();
        result.cancel();
        return true;
    }

    /**
     * Same as the three-argument form, without the capture value.
     */
    public final void openFileChooser(ValueCallback callback, String acceptType) {
        HtmlModeActivity.setFilePathCallback(this.host.owner.activity, callback);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        this.host.owner.activity.startActivityForResult(Intent.createChooser(intent, this.host.owner.activity.getString(R.string.info_select_file)), 1);
    }

    public final void openFileChooser(ValueCallback callback) {
        // A second request while a callback is still stored starts no chooser, and the new
        // callback is neither stored nor called.
        if (HtmlModeActivity.getFilePathCallback(this.host.owner.activity) == null) {
            HtmlModeActivity.setFilePathCallback(this.host.owner.activity, callback);
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            this.host.owner.activity.startActivityForResult(Intent.createChooser(intent, this.host.owner.activity.getString(R.string.type_all_files)), 1);
        }
    }
}
