/*
 * Merges the last fetched page into the list view's items and pushes them to the adapter. The
 * adapter is created and attached on first use.
 */
package unnamed;

import cn.ralrotra.client3699582.view.MListView;

/** 更新列表实现类 */
public final class ListUpdateTask implements Runnable {

	private MListView listView;

	public ListUpdateTask(MListView listView) {
		this.listView = listView;
	}

	@Override
	public final void run() {
		// Pages after the first append to the existing items. Page 1 replaces them, so a reload
		// starts from a fresh list.
		if (MListView.getCurrentPage(this.listView) > 1) {
			MListView.getItems(this.listView).addAll(
					MListView.getResult(listView).items);
		} else {
			MListView.setItems(listView,
					MListView.getResult(listView).items);
		}

		// set UI
		if (MListView.getListAdapter(listView) == null) {
			MListView.setListAdapter(listView, new ListAdapter(
					listView, MListView.getActivity(listView),
					MListView.getAdapterHelper(listView),
					MListView.getItems(listView)));
			MListView.getListView(listView).setAdapter(MListView.getListAdapter(listView));
		} else {
			// Reassigning the adapter's items keeps the adapter in step when the list was replaced
			// rather than appended.
			MListView.getListAdapter(listView).items = MListView.getItems(listView);
			MListView.getListAdapter(listView).notifyDataSetChanged();
		}

	}

}
