/*
 * Hides the main activity's overlay as soon as it is touched.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3699582.main;

public final class HideOnTouchListener implements View.OnTouchListener {
	
    private main activity;

    public HideOnTouchListener(main activity) {
						this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // The pending scheduled hide is cancelled first so it does not run later against an
        // overlay that is already hidden; returning true consumes the touch.
        main.getHandler().removeCallbacks(main.getHideRunnable(activity));
        main.getOverlay(activity).setVisibility(View.GONE);
        return true;
    }
}
