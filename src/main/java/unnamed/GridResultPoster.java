/*
 * Runnable posted to the UI thread when a fetch returns a failed status; it passes that status to
 * the grid view's showMessage together with the view's activity.
 */
package unnamed;

import cn.ralrotra.client3699582.view.CListGridView;

final class GridResultPoster implements Runnable {

	GridResultPoster(GridFetchTask argTask, ApiResult argRet, String argText) {
		fetchTask = argTask;
		ret = argRet;
	}

	@Override
	public final void run() {
		fetchTask.gridView.showMessage(
				CListGridView.getActivity(fetchTask.gridView), ret);
	}

	private GridFetchTask fetchTask;
	private ApiResult ret;
}
