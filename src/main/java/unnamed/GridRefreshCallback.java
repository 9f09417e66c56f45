/*
 * Adapts a CListGridImgTxtView to PageCallback: invoking it asks the view's adapter to load the
 * page the view reports as next.
 */
package unnamed;

import cn.ralrotra.client3699582.view.CListGridImgTxtView;

public final class GridRefreshCallback implements PageCallback {
    private CListGridImgTxtView view;

    public GridRefreshCallback(CListGridImgTxtView view) {
        this.view = view;
    }

    public final void invoke() {
        CListGridImgTxtView.getAdapter(this.view).loadPage(CListGridImgTxtView.getNextPage(this.view));
    }
}
