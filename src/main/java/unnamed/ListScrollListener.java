/*
 * Drives paged loading for a list view from its scroll callbacks. When the last row comes into
 * view on a list longer than the screen, it shows the footer, marks the view as loading and starts
 * the view's load task on a new thread.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3699582.view.CListView;

public final class ListScrollListener implements
		ScrollListener {

	public ListScrollListener(CListView argListView) {
		listView = argListView;
	}

	@Override
	public final void onScroll(int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		// load the next page once the end of the list becomes visible
		if (visibleItemCount < totalItemCount) {
			// Example: first 15, visible 5, total 20 reaches the end; lastVisible then records 15,
			// so later callbacks at that same position start nothing.
			if (firstVisibleItem + visibleItemCount == totalItemCount
					&& firstVisibleItem != CListView.getLastVisible(listView)) {
				CListView.setLastVisible(listView, firstVisibleItem);
				if (CListView.getPage(listView) < CListView
						.getPageCount(listView)
						&& !CListView.isLoading(listView)) {
					// The loading flag is set before the thread starts, so scroll events during
					// the load cannot start a second request.
					CListView.setLoading(listView, true);
					CListView.prepareLoad(listView);
					CListView.getFooter(listView).setVisibility(View.VISIBLE);
					new Thread(CListView.getLoadTask(listView))
							.start();
				}
			}
		}
	}

	private CListView listView;
}
