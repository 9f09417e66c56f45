/*
 * Runnable that refreshes the given list view through MListView's static refresh call, for posting
 * to a handler or thread.
 */
package unnamed;

import cn.ralrotra.client3699582.view.MListView;

public final class ListRefreshTask implements Runnable {

	private MListView listView;

	public ListRefreshTask(MListView listView) {
		this.listView = listView;
	}

	@Override
	public final void run() {
		MListView.refresh(this.listView);
	}
}
