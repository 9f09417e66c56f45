/*
 * Click handler for the back button that steps back in the content view's history while it holds
 * more than one entry, and otherwise finishes the view's activity.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3699582.view.ContentShowView;

public final class BackButtonListener implements View.OnClickListener {

    private ContentShowView contentView;

    public BackButtonListener(ContentShowView act) {
        this.contentView = act;
    }

    @Override
    public final void onClick(View v) {
        if (contentView.historyback.size() > 1) {
        	contentView.back();
        } else {
           contentView.context.finish();
        }
    }

}
