/*
 * Background task that loads a module page; ModuleItemClickListener and LoadErrorRetryListener run
 * it on a new thread. The isLoading flag stops a second run from fetching while one is active.
 */
package unnamed;

import cn.ralrotra.client3699582.view.ModulePageView;

public final class ModulePageLoader implements Runnable {
    final ModulePageView view;

    public ModulePageLoader(ModulePageView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        try {
            if(!ModulePageView.isLoading(this.view)) {
                ModulePageView.setLoading(this.view, true);
                ModulePageView.setPageData(this.view, ApiClient.fetchModulePage(ModulePageView.getActivity(this.view), ModulePageView.getModuleId(this.view), ModulePageView.getModuleParams(this.view)));
                ApiResult moduleResult = ModulePageView.getPageData(this.view).status;
                // On failure the flag is cleared and the result goes to the UI thread through
                // LoadResultPoster. On success the flag stays set, and in the shown code
                // ModulePageRefresher or ModulePageWebViewClient.onPageFinished clears it after
                // display.
                if(!moduleResult.success) {
                    ModulePageView.setLoading(this.view, false);
                    ModulePageView.getProgressDialog(this.view).dismiss();
                    ModulePageView.getHandler(this.view).post(new LoadResultPoster(this, moduleResult));
                }  else {
                    ModulePageView.showPage(this.view);
                    ModulePageView.getProgressDialog(this.view).dismiss();
                }
            }
        } catch(Exception e) {
            // Any exception, including one from the fetch, clears the flag and the progress so a
            // retry can run, then posts LoadErrorDialog to the UI thread.
            e.printStackTrace();
            ModulePageView.setLoading(this.view, false);
            ModulePageView.getProgressDialog(this.view).dismiss();
            ModulePageView.getHandler(this.view).post(new LoadErrorDialog(this, e));
        }
    }
}
