/*
 * Closes the image viewer screen whenever its view is clicked, by finishing the
 * ImageViewerActivity it was given.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3699582.ImageViewerActivity;

public final class CloseClickListener implements View.OnClickListener {

    private ImageViewerActivity activity;

    public CloseClickListener(ImageViewerActivity a) {
        activity = a;
    }

    public final void onClick(View v) {
        activity.finish();
    }
}
