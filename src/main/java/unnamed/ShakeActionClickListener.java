/*
 * On click, runs the first action of the shake view's current result through ActionDispatcher with
 * the view's context; the result must hold at least one action.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3699582.view.CShakeView;

final class ShakeActionClickListener implements View.OnClickListener {

	ShakeActionClickListener(ShakeHolder argHolder) {
		holder = argHolder;
	}

	@Override
	public final void onClick(View v) {
		ActionDispatcher.dispatch(CShakeView.getContext(holder.view),
				CShakeView.getResult(holder.view).actions.get(0), null);
	}

	private ShakeHolder holder;
}
