/*
 * Handles retry in the load error dialog. The loading flag is set before the activity's load
 * runnable starts on a new thread, so the location callbacks, which check that flag, do not start
 * a second load.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3699582.main;

final class RetryLoadClickListener implements DialogInterface.OnClickListener {
	
    private LoadErrorRunnable parent;

    RetryLoadClickListener(LoadErrorRunnable parent) {
				  this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
       ApiClient.log("loadContent Start 4");
        main.setLoading(parent.activity, true);
        new Thread(main.getLoadRunnable(parent.activity)).start();
    }
}
