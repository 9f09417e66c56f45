/*
 * Hides the image viewer's menu on every touch and returns false, so the touched view still
 * handles the event as usual.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3699582.ImageViewerActivity;

public final class ViewerTouchListener implements View.OnTouchListener {

    private ImageViewerActivity activity;

    public ViewerTouchListener(ImageViewerActivity a) {
        activity = a;
    }

    public final boolean onTouch(View v, MotionEvent event) {
        activity.menu.hide();
        return false;
    }
}
