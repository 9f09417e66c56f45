package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The html-mode page's client: once a page is in, its pictures load and its title becomes the
 * screen's subtitle.
 */
final class HtmlWebViewClient extends WebViewClient {
    private HtmlModeInitRunnable runnable;

    HtmlWebViewClient(HtmlModeInitRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        view.getSettings().setBlockNetworkImage(false);
        runnable.owner.activity.pageTitle = view.getTitle() == null ? "" : view.getTitle();
        runnable.owner.activity.subtitle = runnable.owner.activity.pageTitle;
        super.onPageFinished(view, url);
    }
}
