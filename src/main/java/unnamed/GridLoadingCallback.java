/*
 * Adapts a CListGridImgTxtView to ActionCallback: invoking it calls the view's refresh.
 */
package unnamed;

import cn.ralrotra.client3699582.view.CListGridImgTxtView;

public final class GridLoadingCallback implements ActionCallback {
    private CListGridImgTxtView view;

    public GridLoadingCallback(CListGridImgTxtView view) {
        this.view = view;
    }

    public final void invoke() {
        CListGridImgTxtView.refresh(this.view);
    }
}
