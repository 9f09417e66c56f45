package unnamed;

import cn.ralrotra.client3699582.view.CListFullView;

/**
 * Retry action that does the same refresh as the refresh callback.
 */
public final class FullViewRetryCallback implements ActionCallback {
    private CListFullView view;

    public FullViewRetryCallback(CListFullView view) {
        this.view = view;
    }

    public final void invoke() {
        CListFullView.refresh(this.view);
    }
}
