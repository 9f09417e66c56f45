/*
 * Hides the image viewer's menu on any touch, and on down or up gives the view focus if it lacks
 * it. Returning false leaves the touch to the view, so the page still scrolls and gets taps.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3699582.ImageViewerActivity;

public final class ViewerFocusTouchListener implements View.OnTouchListener {

    private ImageViewerActivity activity;

    public ViewerFocusTouchListener(ImageViewerActivity a) {
        activity = a;
    }

    public final boolean onTouch(View v, MotionEvent event) {
        activity.menu.hide();
        switch (event.getAction()) {
            default:
                break;
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
                if (!v.hasFocus()) {
                    v.requestFocus();
                }
                break;
        }
        return false;
    }
}
