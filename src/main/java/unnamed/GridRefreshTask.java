/*
 * Applies a fetched result to the grid screen. It merges the result's actions into the action
 * list, then appends its shops, or its images if there are no shops, to the view's stored lists
 * and binds them through ImageGridAdapter or ItemGridAdapter. Page 1 installs a new adapter, while
 * later pages point the attached adapter at the grown list and notify it. It ends by clearing the
 * loading flag, passing the result to the activity's onDataLoaded and dismissing the progress
 * dialog.
 */
package unnamed;

import cn.ralrotra.client3699582.view.CListGridView;

public final class GridRefreshTask implements Runnable {

	public GridRefreshTask(CListGridView argGridView) {
		gridView = argGridView;
	}

	@Override
	public final void run() {
		// A reset request empties both stored lists so the new result replaces, rather than
		// extends, what is shown.
		if (CListGridView.isResetRequested(gridView)) {
			CListGridView.getShopItems(gridView).clear();
			CListGridView.getShopImages(gridView).clear();
		}
		// The check runs after the optional reset, so a reset or first load shows the actions
		// afresh through showItems, while later pages append them.
		if (CListGridView.getShopItems(gridView).size() > 0
				|| CListGridView.getShopImages(gridView).size() > 0) {
			CListGridView.appendItems(gridView,
					CListGridView.getResult(gridView).actions);
		} else {
			gridView
					.showItems(CListGridView.getResult(gridView).actions);
		}
		// Shops take precedence: the images are used only when the result carries no shops.
		if (CListGridView.getResult(gridView).shops.size() > 0) {
			for (ShopItem item : CListGridView.getResult(gridView).shops) {
				CListGridView.getShopItems(gridView).add(item);
			}
			// later pages reuse the adapter that is already attached
			if (CListGridView.getPageIndex(gridView) > 1) {
				try {
					// Any exception here, including a failed cast, is caught and ignored.
					ImageGridAdapter adapter = (ImageGridAdapter) CListGridView
							.getGridView(gridView).getAdapter();
					adapter.items = CListGridView
							.getShopItems(gridView);
					adapter.notifyDataSetChanged();
				} catch (Exception e) {
				}
			} else {
				// The new adapter reads the view's shop list itself in its constructor.
				CListGridView
						.getGridView(gridView)
						.setAdapter(
								new ImageGridAdapter(gridView,
										CListGridView
												.getActivity(gridView)));
			}
		} else if (CListGridView.getResult(gridView).images.size() > 0) {
			for (ShopImage item : CListGridView.getResult(gridView).images) {
				CListGridView.getShopImages(gridView).add(item);
			}
			if (CListGridView.getPageIndex(gridView) > 1) {
				try {
					ItemGridAdapter adapter = (ItemGridAdapter) CListGridView
							.getGridView(gridView).getAdapter();
					adapter.items = CListGridView
							.getShopImages(gridView);
					adapter.notifyDataSetChanged();
				} catch (Exception e) {
				}
			} else {
				CListGridView
						.getGridView(gridView)
						.setAdapter(
								new ItemGridAdapter(gridView,
										CListGridView
												.getActivity(gridView)));
			}
		}

		// These final steps run whether or not any shops or images arrived.
		CListGridView.setLoading(gridView, false);
		CListGridView.getActivity(gridView)
				.onDataLoaded(CListGridView.getResult(gridView));
		CListGridView.getProgressDialog(gridView).dismiss();
	}

	private CListGridView gridView;
}
