/*
 * Handles a choice in a list dialog built from an ApiResult. Indexes below the action count
 * dispatch that action through ActionDispatcher. The index just past the last action starts the
 * grid's fetch task on a new thread, but only when hasMore is false.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.ralrotra.client3699582.view.CListGridView;

public final class GridItemClickListener implements
		DialogInterface.OnClickListener {

	public GridItemClickListener(CListGridView argGridView,
			ApiResult argResult, Context argContext,
			CharSequence[] argItems) {
		gridView = argGridView;
		result = argResult;
		context = argContext;
		items = argItems;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Example: with 3 actions, which 0 to 2 dispatch an action, 3 refetches only if hasMore is
		// false, and any other value does nothing.
		if (which < result.actions.size()) {
			ActionDispatcher.dispatch(context,
					(ActionItem) result.actions.get(which), null);
		} else if (which == result.actions.size() && !result.hasMore) {
			new Thread(CListGridView.getFetchTask(gridView)).start();
		} else {
		}
	}

	private CListGridView gridView;
	private ApiResult result;
	private Context context;
	private CharSequence[] items;
}
