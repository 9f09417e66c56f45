/*
 * Background task that fetches a person detail page through ApiClient.loadPersonDetail and hands
 * the outcome to the UI. Failed results go to PersonDetailResultPoster, exceptions go to
 * PersonDetailErrorDialog, and success goes to showDetail. The isLoading flag is checked outside
 * the try, so a run that finds a load in progress returns at once.
 */
package unnamed;

import cn.ralrotra.client3699582.view.PersonDetailPageView;

public final class PersonDetailLoader implements Runnable {
    final PersonDetailPageView view;

    public PersonDetailLoader(PersonDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        if(!PersonDetailPageView.isLoading(this.view)) {
            PersonDetailPageView.setLoading(this.view, true);
            ApiClient.logDebug("ZhuiDebug", "StartLoadingHtml");

            try {
                // The detail is stored on the view before its result is read, so
                // PersonDetailRefreshCallback later sees the same object.
                PersonDetailPageView.setDetail(this.view, ApiClient.loadPersonDetail(PersonDetailPageView.getActivity(this.view), PersonDetailPageView.getParams(this.view).module, PersonDetailPageView.getParams(this.view).id, "", PersonDetailPageView.getParams(this.view).params, 1, 0, "", "", 200, PersonDetailPageView.getParams(this.view), true));
                ApiClient.logDebug("ZhuiDebug", "EndLoadingHtml");
                // A failure posts its action dialog, and success shows the HTML. Both clear the flag
                // and the progress.
                if(!PersonDetailPageView.getDetail(this.view).result.success) {
                    ApiResult result = PersonDetailPageView.getDetail(this.view).result;
                    PersonDetailPageView.getHandler(this.view).post(new PersonDetailResultPoster(this, result));
                    PersonDetailPageView.setLoading(this.view, false);
                    PersonDetailPageView.getProgressDialog(this.view).dismiss();
                } else {
                    // The HTML is read from the detail's info, so a successful result expects info
                    // to be set.
                    PersonDetailPageView.showDetail(this.view, PersonDetailPageView.getActivity(this.view), PersonDetailPageView.getDetail(this.view).info.html);
                    PersonDetailPageView.setLoading(this.view, false);
                    PersonDetailPageView.getProgressDialog(this.view).dismiss();
                }
            } catch (Exception e) {
                // Exceptions from the call or the result checks clear the flag and the progress so
                // Reload can start a new run, then show the error dialog on the UI thread.
                e.printStackTrace();
                PersonDetailPageView.setLoading(this.view, false);
                PersonDetailPageView.getProgressDialog(this.view).dismiss();
                PersonDetailPageView.getHandler(this.view).post(new PersonDetailErrorDialog(this, e));
            }
        }
    }
}
