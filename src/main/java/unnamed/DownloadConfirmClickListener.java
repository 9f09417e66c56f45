package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.ralrotra.client3699582.MyApplication;

/**
 * Confirms a download that a web page started: the link is handed to the system, which downloads
 * or opens it.
 */
public final class DownloadConfirmClickListener implements DialogInterface.OnClickListener {

    private String url;

    public DownloadConfirmClickListener(Object owner, String url) {
        this.url = url;
    }

    public final void onClick(DialogInterface dialog, int which) {
        MyApplication.currentContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
