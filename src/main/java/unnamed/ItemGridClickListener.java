/*
 * Turns a tap on an image cell into a fresh grid load. It resets the page index to 1, puts the
 * image's id into the request key and flags a reset, then shows the progress dialog and starts the
 * fetch on a new thread.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3699582.view.CListGridView;

final class ItemGridClickListener implements
		View.OnClickListener {
	ItemGridClickListener(ItemGridAdapter argAdapter, ShopImage argItem) {
		adapter = argAdapter;
		item = argItem;
	}

	@Override
	public final void onClick(View v) {
		CListGridView.setPageIndex(adapter.gridView, 1);
		CListGridView.getRequest(adapter.gridView).requestKey = item.id;
		// The reset flag makes GridRefreshTask clear the stored shop and image lists before adding
		// the new page.
		CListGridView.setResetRequested(adapter.gridView, true);
		CListGridView.getProgressDialog(adapter.gridView).show();
		new Thread(CListGridView.getFetchTask(adapter.gridView)).start();
	}

	private ShopImage item;
	private ItemGridAdapter adapter;
}
