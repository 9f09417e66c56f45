/*
 * Carries an unsuccessful ApiResult from PersonDetailLoader's thread to the UI thread, where the
 * view shows its action dialog for it.
 */
package unnamed;

import cn.ralrotra.client3699582.view.PersonDetailPageView;

final class PersonDetailResultPoster implements Runnable {
    private PersonDetailLoader loader;
    private ApiResult result;

    PersonDetailResultPoster(PersonDetailLoader loader, ApiResult result) {
        this.loader = loader;
        this.result = result;
    }

    @Override
    public final void run() {
        loader.view.showActionDialog(PersonDetailPageView.getActivity(loader.view), result);
    }
}
