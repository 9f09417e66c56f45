/*
 * Click handler for the forward button that asks the content view to move forward in its history.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3699582.view.ContentShowView;

public final class ForwardListener implements View.OnClickListener {
    private ContentShowView contentView;

    public ForwardListener(ContentShowView act) {
        this.contentView = act;
    }

    @Override
    public final void onClick(View v) {
    	contentView.forward();
    }

}
