/*
 * Asks the user before a WebView download starts. OK passes the download URL to
 * DownloadConfirmClickListener, and cancel is handled by DownloadCancelListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.ralrotra.client3699582.R;
import cn.ralrotra.client3699582.main;

public final class DownloadPromptListener implements DownloadListener {
	
    final main activity;

    public DownloadPromptListener(main activity) {
						this.activity = activity;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // The user agent, content disposition, MIME type and length are not used; only the URL is
        // passed on.
        new AlertDialog.Builder(activity).setIcon(R.drawable.icon).setTitle(R.string.dialog_title).setMessage(R.string.dialog_download).setPositiveButton(R.string.dialog_btn_ok, new DownloadConfirmClickListener(this, url)).setNegativeButton(R.string.dialog_btn_cancel, new DownloadCancelListener(this)).show();
    }
}
