/*
 * Intercepts web view downloads by asking the user to confirm in a dialog on the current
 * application context. The confirm listener receives this object and the download URL, and the
 * cancel listener receives this object.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.ralrotra.client3699582.MyApplication;
import cn.ralrotra.client3699582.R;
import cn.ralrotra.client3699582.view.InnerWebView;

public final class DownloadConfirmListener implements DownloadListener {

	public DownloadConfirmListener(InnerWebView view) {
	}

	@Override
	public final void onDownloadStart(final String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {

		new AlertDialog.Builder(MyApplication.currentContext)
				.setIcon(R.drawable.icon)
				.setTitle(R.string.AlertHeader)
				.setMessage(R.string.DownLoadFileInfo)
				.setPositiveButton(R.string.Ok,
						new DownloadConfirmClickListener(this, url))
				.setNegativeButton(R.string.Cancel,
						new DownloadCancelListener(this)).show();
	}

}
