/*
 * PageCallback that passes the view's current detail to its activity's applyDetail, so it reflects
 * whatever the last load stored.
 */
package unnamed;

import cn.ralrotra.client3699582.view.PersonDetailPageView;

public final class PersonDetailRefreshCallback implements PageCallback {
    private PersonDetailPageView view;

    public PersonDetailRefreshCallback(PersonDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void invoke() {
        PersonDetailPageView.getActivity(this.view).applyDetail(PersonDetailPageView.getDetail(this.view));
    }
}
