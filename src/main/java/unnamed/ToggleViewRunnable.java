/*
 * Switches the main activity between its loading view and its list view.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3699582.R;
import cn.ralrotra.client3699582.main;

public final class ToggleViewRunnable implements Runnable {
	
    private main activity;
    private Object state;

    public ToggleViewRunnable(main activity, Object state) {
						this.activity = activity;
						this.state = state;
    }

    @Override
    public final void run() {
        // Only a state whose string form is "hide" shows the list; any other value shows the
        // loading view, and a null state throws.
        if ("hide".equals(state.toString())) {
            activity.findViewById(R.id.vLoading).setVisibility(View.GONE);
            activity.findViewById(R.id.vListView).setVisibility(View.VISIBLE);
        } else {
            activity.findViewById(R.id.vLoading).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.vListView).setVisibility(View.GONE);
        }
    }
}
