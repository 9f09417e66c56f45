package unnamed;

import cn.ralrotra.client3699582.view.ContentShowView;

/**
 * Page callback that asks the content view's activity to show the content info the view currently
 * holds.
 */
public final class ShowBackCallback implements PageCallback {
    private ContentShowView contentView;

    public ShowBackCallback(ContentShowView act) {
        this.contentView = act;
    }

    @Override
    public final void invoke() {
    	this.contentView.context.showContentInfo(contentView.contentshowInfo);
    }
}
