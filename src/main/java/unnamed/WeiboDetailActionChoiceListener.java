/*
 * Handles a choice in a list dialog whose first entries match the result's actions. An index
 * within the actions list dispatches that action with the stored context. The index just past the
 * last action starts the view's retry runnable on a new thread, but only when hasMore is false.
 * For example, with three actions, indexes 0 to 2 dispatch and index 3 retries; any other index
 * does nothing.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.ralrotra.client3699582.view.WeiboDetailPageView;

public final class WeiboDetailActionChoiceListener implements DialogInterface.OnClickListener {
    private WeiboDetailPageView view;
    private ApiResult result;
    private Context context;
    private CharSequence[] items;

    public WeiboDetailActionChoiceListener(WeiboDetailPageView view, ApiResult result, Context context, CharSequence[] items) {
        this.view = view;
        this.result = result;
        this.context = context;
        this.items = items;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which < this.result.actions.size())
            ActionDispatcher.dispatch(this.context, this.result.actions.get(which), null);
        else if ((which == this.result.actions.size()) && (!this.result.hasMore)) {
            Thread thread = new Thread(WeiboDetailPageView.getRetryRunnable(this.view));
            thread.start();
        }
    }
}
