/*
 * Asks the user before a WebView download goes ahead: a confirm dialog on
 * MyApplication.currentContext passes the URL to DownloadConfirmClickListener on yes and hands
 * cancel to DownloadCancelListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.ralrotra.client3699582.MyApplication;
import cn.ralrotra.client3699582.R;
import cn.ralrotra.client3699582.view.ModulePageView;

public final class ModulePageDownloadListener implements DownloadListener {
    public ModulePageDownloadListener(ModulePageView view) {}

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        (new AlertDialog.Builder(MyApplication.currentContext)).setIcon(R.drawable.prompt).setTitle(R.string.weshop_ui_error_alert).setMessage(R.string.weshop_ui_file_download_confirm).setPositiveButton(R.string.confirm_yes, new DownloadConfirmClickListener(this,url)).setNegativeButton(R.string.dialog_btn_cancel, new DownloadCancelListener(this)).show();
    }
}
