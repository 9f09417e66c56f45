/*
 * Posted to the UI thread by ActionRunnable when a call returns an unsuccessful result; it shows
 * that result on the action view, then marks the view loaded.
 */
package unnamed;

import cn.ralrotra.client3699582.view.ActionView;

final class ActionResultRunnable implements Runnable {
	
    private ActionRunnable outer;
    private ApiResult result;

    ActionResultRunnable(ActionRunnable outer, ApiResult result) {
				  this.outer = outer;
						this.result = result;
    }

    @Override
    public final void run() {
        outer.view.showResult(this.result);
        ActionView.setLoaded(outer.view, true);
    }
}
