package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3699582.view.CListGridView;

/**
 * Shows the fetch exception's message with two choices: retry or finish the activity.
 */
final class FetchErrorDialog implements Runnable {

	FetchErrorDialog(GridFetchTask argTask, Exception argException) {
		fetchTask = argTask;
		exception = argException;
	}

	@Override
	public final void run() {
		// Any exception while building or showing the dialog is swallowed. The user then gets no
		// prompt.
		try {
			new AlertDialog.Builder(CListGridView.getActivity(fetchTask.gridView))
					.setIcon(2130837672)
					.setTitle(2131165224)
					.setMessage(exception.getMessage())
					.setPositiveButton(2131165223,
							new ErrorDialogRetryListener(this))
					.setNegativeButton(2131165225,
							new ErrorDialogExitListener(this)).show();
		} catch (Exception e) {
		}
	}

	final GridFetchTask fetchTask;
	private Exception exception;
}
