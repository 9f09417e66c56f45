/*
 * Handles a tap in the page's action dialog by row index. Rows below the action count dispatch
 * that action, and the row just after them restarts the page loader on a new thread unless noRetry
 * is set.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.ralrotra.client3699582.view.ModulePageView;

public final class ModuleItemClickListener implements DialogInterface.OnClickListener {
    private ModulePageView view;
    private ApiResult result;
    private Context context;
    private CharSequence[] items;

    public ModuleItemClickListener(ModulePageView view, ApiResult result, Context context, CharSequence[] items) {
        this.view = view;
        this.result = result;
        this.context = context;
        this.items = items;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Example: with 3 actions, rows 0 to 2 dispatch, row 3 reloads when retry is allowed, and
        // any higher row does nothing.
        if(which < result.actions.size()) {
            ActionDispatcher.dispatch(context, result.actions.get(which), null);
        } else if(which == result.actions.size() && !result.noRetry) {
            // the entry after the actions reloads the page
            (new Thread(ModulePageView.getLoader(view))).start();
        } else {
            CharSequence[] items = this.items;
        }
    }
}
