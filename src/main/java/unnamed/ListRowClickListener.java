package unnamed;

import android.view.View;

import cn.ralrotra.client3699582.view.MListView;

/**
 * Row click handler that dispatches the clicked shop item's action, using the activity of the
 * adapter's owning list view.
 */
final class ListRowClickListener implements View.OnClickListener {
	private ListAdapter adapter;

	private ShopItem item;

	ListRowClickListener(ListAdapter adapter, ShopItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		ActionDispatcher.dispatch(MListView.getActivity(this.adapter.owner), this.item.action, null);
	}
}
