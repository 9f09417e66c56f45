/*
 * Click handler that opens the share activity, passing it the action item and share title captured
 * at construction as intent extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3699582.ShareActivity;
import cn.ralrotra.client3699582.view.ContentShowView;

public final class ShareClickListener implements View.OnClickListener {
    private ActionItem item;

    private ShareInfo title;

    private ContentShowView contentView;

    public ShareClickListener(ContentShowView act, ActionItem item,
            ShareInfo title) {
        this.contentView = act;
        this.item = item;
        this.title = title;
    }

    @Override
    public final void onClick(View v) {
    	Intent intent = new Intent(contentView.context, ShareActivity.class);
        // The action item travels as an intent extra, so its type must be serializable or
        // parcelable.
        intent.putExtra("ActionItem", item);
        intent.putExtra("Title", title.title);
        contentView.context.startActivity(intent);
    }
}
