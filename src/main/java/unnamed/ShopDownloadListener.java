package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.ralrotra.client3699582.MyApplication;
import cn.ralrotra.client3699582.view.WeShopAroundDetailView;

public final class ShopDownloadListener implements DownloadListener {
    public ShopDownloadListener(WeShopAroundDetailView view) {

    }

    /**
     * Every download asks for confirmation first; the dialog is built on the current activity, not
     * on the detail view.
     */
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        new AlertDialog.Builder((Activity) MyApplication.currentContext).setIcon(2130837672).setTitle(2131165224).setMessage(2131165373).setPositiveButton(2131165221, new DownloadConfirmClickListener(this, url)).setNegativeButton(2131165222, new DownloadCancelListener(this)).show();
    }
}
