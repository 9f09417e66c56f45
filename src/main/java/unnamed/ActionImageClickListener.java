/*
 * Opens the image viewer activity when an action's image is tapped, passing the data's sourceId as
 * the "SourceID" extra and starting it from the ActionView's activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3699582.ImageViewDialogActivity;
import cn.ralrotra.client3699582.view.ActionView;

public final class ActionImageClickListener implements View.OnClickListener {
    private ActionView actionView;
    private ActionData data;

    public ActionImageClickListener(ActionView actionView, ActionData data) {
        this.actionView = actionView;
        this.data = data;
    }

    public final void onClick(View v) {
        Intent intent = new Intent(ActionView.getActivity(this.actionView), ImageViewDialogActivity.class);
        intent.putExtra("SourceID", this.data.sourceId);
        ActionView.getActivity(this.actionView).startActivity(intent);
    }
}
