/*
 * Acts as the retry button of the fetch error dialog: it shows the grid's progress dialog again
 * and runs the grid's fetch task once more on a new background thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3699582.view.CListGridView;

final class ErrorDialogRetryListener implements
		DialogInterface.OnClickListener {

	ErrorDialogRetryListener(FetchErrorDialog argErrorDialog) {
		errorDialog = argErrorDialog;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		CListGridView.getProgressDialog(
				errorDialog.fetchTask.gridView).show();
		new Thread(CListGridView
				.getFetchTask(errorDialog.fetchTask.gridView))
				.start();
	}

	private FetchErrorDialog errorDialog;
}
