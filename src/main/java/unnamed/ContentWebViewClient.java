package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.ralrotra.client3699582.view.ContentShowView;

/**
 * The article page's web client: pictures load once the page is in, and a web link opens through the
 * server as the next page of the article page's history.
 */
public final class ContentWebViewClient extends WebViewClient {

    private ContentShowView contentView;

    public ContentWebViewClient(ContentShowView contentView) {
        this.contentView = contentView;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        view.getSettings().setBlockNetworkImage(false);
        super.onPageFinished(view, url);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (ApiClient.parseUrl(contentView.context, url).loadInWebView) {
            contentView.go(url);
        }
        return true;
    }
}
