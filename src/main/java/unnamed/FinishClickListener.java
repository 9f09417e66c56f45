/*
 * Handles the close button of ActionErrorRunnable's dialog by finishing the activity that hosts
 * the failed action's view, which it reaches through the parent runnable.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3699582.view.ActionView;

final class FinishClickListener implements DialogInterface.OnClickListener {
    private ActionErrorRunnable parent;

    FinishClickListener(ActionErrorRunnable parent) {
						this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ActionView.getActivity(parent.outer.view).finish();
    }
}
