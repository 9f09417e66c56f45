/*
 * Gives a touched view focus on press and on release if it does not already have it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3699582.main;

public final class FocusTouchListener implements View.OnTouchListener {
    /**
     * The activity argument is not kept.
     */
    public FocusTouchListener(main activity) {
		}

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
        case MotionEvent.ACTION_UP:
            if (!v.hasFocus()) {
                v.requestFocus();
            }
            break;
        }
        // Returning false leaves the event unconsumed, so the view's own touch and click handling
        // still runs.
        return false;
    }
}
