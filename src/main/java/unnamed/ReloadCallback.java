package unnamed;

import cn.ralrotra.client3699582.view.ContentShowView;

/**
 * Action callback that reloads the content view's web view when invoked.
 */
public final class ReloadCallback implements ActionCallback {

    private ContentShowView contentView;

    public ReloadCallback(ContentShowView act) {
        this.contentView = act;
    }

    @Override
    public final void invoke() {
    	this.contentView.webView.reload();
    }

}
