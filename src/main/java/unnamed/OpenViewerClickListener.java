/*
 * Opens the full image viewer for the same source on click. It passes the dialog's source id as
 * the SourceID extra to ImageViewerActivity, then finishes the dialog activity so it does not stay
 * behind the viewer.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3699582.ImageViewDialogActivity;
import cn.ralrotra.client3699582.ImageViewerActivity;

public final class OpenViewerClickListener implements View.OnClickListener {

    private ImageViewDialogActivity activity;

    public OpenViewerClickListener( ImageViewDialogActivity a ) {
        activity = a;
    }

    public final void onClick(View v) {
        // open full image browser
        Intent intent = new Intent( activity, ImageViewerActivity.class );
        intent.putExtra( "SourceID", ImageViewDialogActivity.getSourceId( activity ) );
        activity.startActivity( intent );
        activity.finish();
    }
}
