/*
 * Displays the loaded page data in one of two ways: as HTML in the WebView or as natively rendered
 * modules in the content layout. A non-empty html string picks the WebView, and both paths end by
 * calling finishRefresh.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3699582.view.ModulePageView;

public final class ModulePageRefresher implements Runnable {
    private ModulePageView view;

    public ModulePageRefresher(ModulePageView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        // html is compared directly, so it must be non-null.
        if(!ModulePageView.getPageData(this.view).html.equals("")) {
            ModulePageView.getContentLayout(this.view).setVisibility(View.GONE);
            ModulePageView.getWebView(this.view).setVisibility(View.VISIBLE);
            // This branch leaves the loading flag set; ModulePageWebViewClient.onPageFinished is
            // the shown code that clears it once the HTML has loaded.
            ModulePageView.getWebView(this.view).loadDataWithBaseURL(ApiUrlHelper.getBaseUrl(ModulePageView.getActivity(this.view), ""), ModulePageView.getPageData(this.view).html, "text/html", "utf-8", "");
        } else {
            ModulePageView.getWebView(this.view).setVisibility(View.GONE);
            ModulePageView.getContentLayout(this.view).setVisibility(View.VISIBLE);
            // A color of 0 counts as no color, so a page cannot set fully transparent black.
            if(ModulePageView.getPageData(this.view).backgroundColor != 0) {
                ModulePageView.getContentLayout(this.view).setBackgroundColor(ModulePageView.getPageData(this.view).backgroundColor);
            }
            // BackgroundImageTask loads the image asynchronously, so it may arrive after the
            // modules below are already rendered.
            if(ModulePageView.getPageData(this.view).backgroundImageUrl != null && !ModulePageView.getPageData(this.view).backgroundImageUrl.equals("")) {
                new BackgroundImageTask(ModulePageView.getActivity(this.view), ModulePageView.getContentLayout(this.view), ModulePageView.getPageData(this.view).backgroundImageUrl).execute();
            }
            ModulePageView.getModuleRenderer(this.view).render(ModulePageView.getPageData(this.view), ModulePageView.getActivity(this.view));
            ModulePageView.setLoading(this.view, false);
        }
        ModulePageView.finishRefresh(this.view);
    }
}
