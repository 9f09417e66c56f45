/*
 * Runs one action item's API call off the UI thread and routes the outcome. Failed results and
 * exceptions are posted through the view's handler for display, while a success refreshes the view
 * directly from this thread.
 */
package unnamed;

import cn.ralrotra.client3699582.view.ActionView;

public final class ActionRunnable implements Runnable {
	
    final ActionView view;

    public ActionRunnable(ActionView view) {
				this.view = view;
    }
    
    @Override
    public final void run() {
        try {
            // The URL, action type, params and extra all come from the view's current action item,
            // and the result is stored on the view so that the check below reads it back.
            ActionView.setCallResult(view, ApiClient.execute(ActionView.getActivity(view), ActionView.getActionItem(view).url, ActionView.getActionItem(view).actionType, ActionView.getActionItem(view).params, ActionView.getActionItem(view).extra, ActionView.getActionItem(view), false));

            // The progress dialog is dismissed on every path before the outcome is handled.
            ActionView.getProgressDialog(view).dismiss();

            if (!ActionView.getCallResult(view).result.success) {
                final ApiResult result = ActionView.getCallResult(view).result;

                view.handler.post(new ActionResultRunnable(this, result));
            } else {
                ActionView.refresh(view);

                ActionView.setLoaded(view, true);
            }
        } catch (Exception e) {
            ActionView.getProgressDialog(view).dismiss();

            view.handler.post(new ActionErrorRunnable(this, e));
        }
    }
}
