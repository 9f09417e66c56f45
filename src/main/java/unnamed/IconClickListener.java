/*
 * Runs the first action of the icon's item list when the icon is clicked, then cancels the
 * activity's pending timeout task and hides the root layout. With an empty list, a click does
 * nothing.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3699582.HtmlModeActivity;

final class IconClickListener implements View.OnClickListener {

    private IconLoadTask task;

    IconClickListener(IconLoadTask t) {
        task = t;
    }

    public final void onClick(View v) {
        if (task.items.size() > 0) {
            // dispatch adv action
            ActionItem adv = (ActionItem) task.items.get(0);
            ActionDispatcher.dispatch(task.activity, adv, null);
            task.activity.handler.removeCallbacks(HtmlModeActivity.getTimeoutTask(task.activity));
            HtmlModeActivity.getRootLayout(task.activity).setVisibility(View.GONE);
        }
    }
}
