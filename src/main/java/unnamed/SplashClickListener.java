/*
 * Makes the icon shown by LoadIconTask open the task's first item. A tap dispatches that item,
 * cancels the scheduled hide and hides the overlay at once. If the item list is empty, the tap
 * does nothing.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3699582.main;

final class SplashClickListener implements View.OnClickListener {
	
	private LoadIconTask task;

    SplashClickListener(LoadIconTask parent) {
				this.task = parent;
    }

    @Override
    public final void onClick(View v) {
        if (this.task.items.size() > 0) {
            ActionDispatcher.dispatch(task.activity, (ActionItem)this.task.items.get(0), null);
            main.getHandler().removeCallbacks(main.getHideRunnable(task.activity));
            main.getOverlay(task.activity).setVisibility(View.GONE);
        }
    }
}
