/*
 * Carries an unsuccessful ApiResult from the loader thread to the UI thread, where the page view
 * shows its action dialog for that result.
 */
package unnamed;

import cn.ralrotra.client3699582.view.ModulePageView;

final class LoadResultPoster implements Runnable {
    private ModulePageLoader loader;
    private ApiResult result;

    LoadResultPoster(ModulePageLoader loader, ApiResult result) {
        this.loader = loader;
        this.result = result;
    }

    @Override
    public final void run() {
        loader.view.showActionDialog(ModulePageView.getActivity(loader.view), result);
    }
}
