/*
 * Asks for confirmation before any download that the shop web view starts, and hands the url to
 * the confirm listener.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.ralrotra.client3699582.MyApplication;
import cn.ralrotra.client3699582.R;
import cn.ralrotra.client3699582.view.WeShopAroundDetailView;

public final class ShopDownloadListener implements DownloadListener {
    public ShopDownloadListener(WeShopAroundDetailView view) {

    }

    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // The dialog is built on the application's current context, cast to an Activity, so it
        // appears on whichever screen is in front.
        new AlertDialog.Builder((Activity) MyApplication.currentContext).setIcon(R.drawable.icon).setTitle(R.string.dialog_title).setMessage(R.string.dialog_download).setPositiveButton(R.string.dialog_btn_ok, new DownloadConfirmClickListener(this, url)).setNegativeButton(R.string.dialog_btn_cancel, new DownloadCancelListener(this)).show();
    }
}
