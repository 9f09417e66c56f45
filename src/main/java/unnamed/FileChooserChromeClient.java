package unnamed;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.ralrotra.client3699582.MyApplication;
import cn.ralrotra.client3699582.MyWebChromeClient;
import cn.ralrotra.client3699582.R;
import cn.ralrotra.client3699582.view.InnerWebView;

/**
 * Serves file uploads, script alerts and geolocation prompts for an inner web view, and passes a
 * wrapped client to its superclass. Each file chooser stores the page's upload callback on the
 * view before it starts a chooser activity with request code 1. That lets the view hand the picked
 * file back when the activity returns. Alerts and geolocation prompts appear as dialogs on the
 * current application context.
 */
public final class FileChooserChromeClient extends MyWebChromeClient {
	private InnerWebView view;

	public FileChooserChromeClient(InnerWebView wv, WebChromeClient client) {
		super(client);
		this.view = wv;
	}

	/**
	 * Used when the page passes an accept type and capture mode. The chooser is set to images
	 * whatever accept type is given.
	 */
	@Override
	@TargetApi(7)
	public final void openFileChooser(ValueCallback uploadMsg,
			String acceptType, String capture) {
		view.mUploadMessage = uploadMsg;
		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("image/*");
		view.context.startActivityForResult(Intent.createChooser(i, view.context.getString(R.string.FileChoose)), 1);
	}

	@Override
	@TargetApi(7)
	public final void openFileChooser(ValueCallback uploadMsg,
			String acceptType) {
		view.mUploadMessage = uploadMsg;
		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("image/*");
		view.context.startActivityForResult(Intent.createChooser(i, view.context.getString(R.string.FileChoose)), 1);
	}

	@Override
	public final void openFileChooser(ValueCallback uploadMsg) {
		// A chooser starts only when no upload is pending. A call while one is outstanding is
		// ignored, and its callback is not stored.
		if (view.mUploadMessage == null) {
			view.mUploadMessage = uploadMsg;
			Intent i = new Intent(Intent.ACTION_GET_CONTENT);
			i.addCategory(Intent.CATEGORY_OPENABLE);
			// This variant accepts any MIME type and uses a different chooser title.
			i.setType("*/*");
			view.context.startActivityForResult(Intent.createChooser(i, view.context.getString(R.string.file_choose_any)), 1);
		}
	}

    @Override
    public final boolean onJsAlert(WebView view, String url, String message,
            final JsResult result) {
    	AlertDialog.Builder b = new AlertDialog.Builder(MyApplication.currentContext)
        .setTitle(R.string.AlertHeader)
        .setMessage(message)
        .setNegativeButton(R.string.OK, new JsAlertOkListener(this));
    	b.setCancelable(true);
        b.create();
        b.show();
        // The script result is cancelled right after the dialog is shown, so the page goes on
        // without waiting for the OK button.
        result.cancel();
        // Returning true tells the web view the alert was handled here, so it shows no dialog of
        // its own.
        return true;
    }

    @Override
    public final void onGeolocationPermissionsShowPrompt(final String origin,
            final GeolocationPermissions.Callback callback) {
        // The prompt shows the requesting origin. Allow, deny and cancel each answer the callback
        // with the retain flag false, so the decision is not kept.
        AlertDialog.Builder b = new AlertDialog.Builder(MyApplication.currentContext)
        .setTitle(R.string.AlertHeader)
        .setMessage(origin)
        .setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callback.invoke(origin, true, false);
            }
        })
        .setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callback.invoke(origin, false, false);
            }
        });
        b.setCancelable(true);
        b.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                callback.invoke(origin, false, false);
            }
        });
        b.show();
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }
}
