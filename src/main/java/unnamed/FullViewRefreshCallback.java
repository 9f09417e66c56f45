package unnamed;

import cn.ralrotra.client3699582.view.CListFullView;

/**
 * Action callback that refreshes the full view.
 */
public final class FullViewRefreshCallback implements ActionCallback {
    private CListFullView view;

    public FullViewRefreshCallback(CListFullView view) {
        this.view = view;
    }

    public final void invoke() {
        CListFullView.refresh(this.view);
    }
}
