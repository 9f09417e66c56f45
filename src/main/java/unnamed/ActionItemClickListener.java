/*
 * Runs the first item of an action group when its view is tapped, handing ActionView.performAction
 * the view's activity and the index of the current call result.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3699582.view.ActionView;

public final class ActionItemClickListener implements View.OnClickListener {
    private ActionView actionView;
    private ActionGroup item;

    public ActionItemClickListener(ActionView actionView, ActionGroup item) {
        this.actionView = actionView;
        this.item = item;
    }

    public final void onClick(View v) {
        // Only items.get(0) is used, so an empty group throws IndexOutOfBoundsException.
        ActionView.performAction(this.actionView, ActionView.getActivity(this.actionView), this.item.items.get(0), ActionView.getCallResult(this.actionView).index);
    }
}
