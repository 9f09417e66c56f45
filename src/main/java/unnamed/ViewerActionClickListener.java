/*
 * Calls toggle on the image viewer's menu each time the view is clicked.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3699582.ImageViewerActivity;

public final class ViewerActionClickListener implements View.OnClickListener {

    private ImageViewerActivity activity;

    public ViewerActionClickListener(ImageViewerActivity a) {
        activity = a;
    }

    public final void onClick(View v) {
        activity.menu.toggle();
    }
}
