package unnamed;

import android.view.MotionEvent;

/**
 * Sees every touch that a LayoutRelative dispatches to its children.
 */
public interface TouchEventListener {
    void onTouchEvent(MotionEvent event);
}
