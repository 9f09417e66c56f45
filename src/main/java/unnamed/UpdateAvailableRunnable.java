/*
 * When run, shows a dialog with the update message, a download button handled by this object and a
 * cancel button that only dismisses. Tapping download opens downloadUrl through an ACTION_VIEW
 * intent. The activity is reached through three owner links back to the options screen.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.ralrotra.client3699582.OptionListActivity;
import cn.ralrotra.client3699582.R;

/**
 * Shows that a newer version is out; its download button opens the download link.
 */
final class UpdateAvailableRunnable implements Runnable, DialogInterface.OnClickListener {
	private UpdateCheckRunnable owner;
	private String message;
	private String downloadUrl;

	UpdateAvailableRunnable(UpdateCheckRunnable owner, String message, String downloadUrl) {
		this.owner = owner;
		this.message = message;
		this.downloadUrl = downloadUrl;
	}

	/**
	 * run builds and shows a dialog, so it has to execute on the UI thread, not on the check's own
	 * thread.
	 */
	public final void run() {
		new AlertDialog.Builder(owner.owner.owner.activity).setIcon(R.drawable.icon).setTitle(R.string.abmd_fund)
				.setMessage(message).setPositiveButton(R.string.update_download, this)
				.setNegativeButton(R.string.btn_cancel, new DismissDialogListener(owner.owner.owner.activity)).show();
	}

	public final void onClick(DialogInterface dialog, int which) {
		OptionListActivity activity = owner.owner.owner.activity;
		// ACTION_VIEW leaves the choice of app for the link to the system.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
	}
}
