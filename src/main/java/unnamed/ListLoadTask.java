/*
 * Background task that fetches one page of 20 entries for the list view's action. A failed status
 * posts a toast with the server's message. A successful page with entries updates paging state and
 * the list. Any exception is printed and posted as an error toast on the UI handler.
 */
package unnamed;

import cn.ralrotra.client3699582.view.MListView;

public final class ListLoadTask implements Runnable {
	final MListView listView;

	public ListLoadTask(MListView listView) {
		this.listView = listView;
	}

	@Override
	public final void run() {
		try {
			MListView.setResult(this.listView, ApiClient.getListPage(
					MListView.getActivity(this.listView), MListView.getListAction(this.listView).actionParam,
					MListView.getCurrentPage(this.listView), 20));
			if (!MListView.getResult(this.listView).status.success) {
				MListView.getUiHandler(this.listView).post(new LoadStatusToast(this));
			} else {
				// An empty page leaves paging state and the list unchanged.
				if (MListView.getResult(this.listView).items.size() > 0) {

					// The last page is reached when the current page equals the page count.
					// Example: page 3 of 3 sets the flag, and page 2 of 3 clears it.
					if (MListView.getResult(this.listView).pageInfo != null) {
						MListView.setCurrentPage(this.listView,
								MListView.getResult(this.listView).pageInfo.currentPage);
						MListView.setPageCount(this.listView, MListView.getResult(this.listView).pageInfo.pageCount);
						if (MListView.getCurrentPage(this.listView) == MListView
								.getPageCount(this.listView)) {
							MListView.getListView(this.listView).isLastPage = true;
						} else {
							MListView.getListView(this.listView).isLastPage = false;
						}
					}

					MListView.updateList(this.listView);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			MListView.getUiHandler(this.listView).post(new LoadErrorToast(this, e));
		}
	}
}
