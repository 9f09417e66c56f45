/*
 * Returns to the home screen on click by starting main from the list view's context. CLEAR_TOP
 * removes the activities above an existing main instance, and SINGLE_TOP reuses that instance
 * instead of creating a new one.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3699582.main;
import cn.ralrotra.client3699582.view.CListView;

public final class HomeClickListener implements View.OnClickListener {

	public HomeClickListener(CListView argListView) {
		listView = argListView;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(CListView
				.getContext(listView), main.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		CListView.getContext(listView).startActivity(intent);
	}

	private CListView listView;
}
