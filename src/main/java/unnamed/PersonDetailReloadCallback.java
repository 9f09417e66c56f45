/*
 * ActionCallback that reloads the detail page: invoke calls PersonDetailPageView.loadPage with the
 * held view and its activity.
 */
package unnamed;

import cn.ralrotra.client3699582.view.PersonDetailPageView;

public final class PersonDetailReloadCallback implements ActionCallback {
    private PersonDetailPageView view;

    public PersonDetailReloadCallback(PersonDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void invoke() {
        PersonDetailPageView.loadPage(this.view, PersonDetailPageView.getActivity(this.view));
    }
}
