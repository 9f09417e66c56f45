/*
 * Runnable that, like the refresh task, calls MListView's static refresh for the list view it was
 * built with.
 */
package unnamed;

import cn.ralrotra.client3699582.view.MListView;

public final class ListReloadTask implements Runnable {

	private MListView listView;

	public ListReloadTask(MListView listView) {
		this.listView = listView;
	}

	@Override
	public final void run() {
		MListView.refresh(this.listView);
	}

}
