/*
 * Handles a choice in a dialog whose options list an item's actions first. An action index
 * dispatches that action, the slot right after the actions starts a retry on a new thread while
 * the item is unfinished, and the last option finishes the activity.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3699582.view.ActionView;

public final class ActionDialogClickListener implements DialogInterface.OnClickListener {
    private ActionView actionView;
    private ApiResult item;
    private CharSequence[] options;

    public ActionDialogClickListener(ActionView actionView, ApiResult item, CharSequence[] options) {
        this.actionView = actionView;
        this.item = item;
        this.options = options;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // Indices below actions.size() dispatch that item, so options must list the action
        // items first and in the same order.
        if (which < this.item.actions.size()) {
            ActionDispatcher.dispatch(ActionView.getActivity(this.actionView), this.item.actions.get(which), null);
        } else if (which == this.item.actions.size() && !this.item.finished) {
            // The progress dialog is shown before the thread starts, so it is already up while the
            // retry runs.
            ActionView.getProgressDialog(this.actionView).show();
            new Thread(ActionView.getRetryRunnable(this.actionView)).start();
        } else if (which == this.options.length - 1) {
            ActionView.getActivity(this.actionView).finish();
        }
    }

}
