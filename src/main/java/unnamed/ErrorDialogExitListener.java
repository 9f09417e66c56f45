/*
 * Acts as the close button of the fetch error dialog: it finishes the activity that hosts the
 * failed fetch's grid view, leaving that screen.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3699582.view.CListGridView;

final class ErrorDialogExitListener implements
		DialogInterface.OnClickListener {

	ErrorDialogExitListener(FetchErrorDialog argErrorDialog) {
		errorDialog = argErrorDialog;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		CListGridView.getActivity(
				errorDialog.fetchTask.gridView).finish();
	}

	private FetchErrorDialog errorDialog;
}
