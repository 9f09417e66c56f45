package unnamed;

import android.view.View;

import cn.ralrotra.client3699582.view.ContentShowView;

/**
 * Click handler that asks the content view to refresh its content.
 */
public final class RefreshListener implements View.OnClickListener {
    private ContentShowView contentView;

    public RefreshListener(ContentShowView act) {
        this.contentView = act;
    }

    @Override
    public final void onClick(View v) {
    	contentView.refresh();
    }

}
