/*
 * Runnable posted to the grid's handler when a fetch throws. It builds and shows an alert with the
 * exception's message, a retry button and a close button, and hands itself to both button
 * listeners so they can reach the failed task's grid view.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3699582.R;
import cn.ralrotra.client3699582.view.CListGridView;

final class FetchErrorDialog implements Runnable {

	FetchErrorDialog(GridFetchTask argTask, Exception argException) {
		fetchTask = argTask;
		exception = argException;
	}

	@Override
	public final void run() {
		// Any exception while building or showing the dialog is caught and ignored.
		try {
			new AlertDialog.Builder(CListGridView.getActivity(fetchTask.gridView))
					.setIcon(R.drawable.icon)
					.setTitle(R.string.dialog_title)
					.setMessage(exception.getMessage())
					.setPositiveButton(R.string.dialog_btn_retry,
							new ErrorDialogRetryListener(this))
					.setNegativeButton(R.string.dialog_btn_close,
							new ErrorDialogExitListener(this)).show();
		} catch (Exception e) {
		}
	}

	final GridFetchTask fetchTask;
	private Exception exception;
}
