/*
 * Handles a tap on one action row: it marks that action as selected in the grid view, then
 * refreshes the view so the new highlight is drawn.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3699582.view.CListGridView;

final class ActionClickListener implements View.OnClickListener {

	ActionClickListener(ActionListAdapter argAdapter, ActionItem argItem) {
		adapter = argAdapter;
		item = argItem;
	}

	@Override
	public final void onClick(View v) {
		CListGridView.selectAction(adapter.gridView, item);
		CListGridView.refreshView(adapter.gridView);
	}

	private ActionItem item;
	private ActionListAdapter adapter;
}
