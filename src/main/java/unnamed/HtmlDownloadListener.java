/*
 * Asks before a download that an html-mode page starts. OK hands the url to
 * DownloadConfirmClickListener, and cancel goes to DownloadCancelListener; both receive this
 * listener.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.ralrotra.client3699582.R;

/**
 * Asks before a download that an html-mode page starts.
 */
final class HtmlDownloadListener implements DownloadListener {
    private HtmlModeInitRunnable runnable;

    HtmlDownloadListener(HtmlModeInitRunnable runnable) {
        this.runnable = runnable;
    }

    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // Only the url is kept; the user agent, content disposition, MIME type and length are not
        // used. The dialog belongs to the html-mode activity reached through runnable.owner.
        new AlertDialog.Builder(runnable.owner.activity).setIcon(R.drawable.icon).setTitle(R.string.dialog_title).setMessage(R.string.dialog_download)
                .setPositiveButton(R.string.dialog_btn_ok, new DownloadConfirmClickListener(this, url))
                .setNegativeButton(R.string.dialog_btn_cancel, new DownloadCancelListener(this)).show();
    }
}
