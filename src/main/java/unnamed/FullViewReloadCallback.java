package unnamed;

import cn.ralrotra.client3699582.view.CListFullView;

/**
 * Page request callback that reloads the full view.
 */
public final class FullViewReloadCallback implements PageCallback {
    private CListFullView view;

    public FullViewReloadCallback(CListFullView view) {
        this.view = view;
    }

    public final void invoke() {
        CListFullView.reload(this.view);
    }
}
