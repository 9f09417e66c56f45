/*
 * Runs on a background thread to load one page of grid data. It marks the view as loading and
 * calls ApiClient.fetchItems with the view's request, page index and list type, storing the result
 * in the view. A failed status is posted to the UI handler as a GridResultPoster, and a success
 * goes to showResult. An exception dismisses the progress dialog, clears loading and posts a
 * FetchErrorDialog.
 */
package unnamed;

import cn.ralrotra.client3699582.view.CListGridView;

public final class GridFetchTask implements Runnable {

	public GridFetchTask(CListGridView argGridView) {
		gridView = argGridView;
	}

	@Override
	public final void run() {
		CListGridView.setLoading(gridView, true);
		try {
			CListGridView
					.setResult(
							gridView,
							ApiClient
									.fetchItems(
											CListGridView.getActivity(gridView),
											CListGridView.getRequest(gridView),
											"",
											CListGridView.getPageIndex(gridView),
											0,
											CListGridView.getListType(gridView)));
			// The completed flag is reset after every call that returns, whatever its status.
			CListGridView.setCompleted(gridView, false);
			if (!CListGridView.getResult(gridView).status.success) {
				ApiResult ret = CListGridView.getResult(gridView).status;
				String text = CListGridView.getResult(gridView).status.message;
				CListGridView.getHandler(gridView).post(
						new GridResultPoster(this, ret, text));
			} else {
				CListGridView.showResult(gridView);
			}
		} catch (Exception e) {
			// On an exception this task dismisses the dialog and clears loading itself, then posts
			// the error dialog so it is built on the UI thread.
			CListGridView.getProgressDialog(gridView).dismiss();
			CListGridView.setLoading(gridView, false);
			CListGridView.getHandler(gridView).post(
					new FetchErrorDialog(this, e));
		}
	}

	final CListGridView gridView;
}
