/*
 * When clicked, builds a SourceLoadTask with the image viewer activity and its current source id,
 * then starts it.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3699582.ImageViewerActivity;

final class OpenViewerListener implements View.OnClickListener {

    private ItemListAdapter adapter;

    OpenViewerListener(ItemListAdapter a) {
        adapter = a;
    }

    public final void onClick(View v) {
        SourceLoadTask task = new SourceLoadTask(adapter.activity, ImageViewerActivity.getSourceId(adapter.activity));
        task.execute();
    }
}
