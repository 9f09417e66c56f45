package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Runs the callback when the user pulls a list or page down from its top by more than 80dip. The
 * touch goes on to the view.
 */
public final class PullRefreshListener implements View.OnTouchListener {

    private final ActionCallback callback;
    private float downY = -1;

    public PullRefreshListener(ActionCallback callback) {
        this.callback = callback;
    }

    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Only a pull that starts with the view at its top counts.
            downY = v.canScrollVertically(-1) ? -1 : event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP && downY >= 0 && event.getY() - downY > HashUtil.dipToPx(v.getContext(), 80)) {
            downY = -1;
            callback.invoke();
        }
        return false;
    }
}
