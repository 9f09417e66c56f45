/*
 * WebViewClient for a module page that logs page starts and refuses SSL errors. When a page
 * finishes, it turns images back on, shows the WebView, clears the page's loading flag and syncs
 * cookies. Link taps go to outside apps, to the WebView itself, or to ApiClient.parseUrl actions.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.ralrotra.client3699582.view.ModulePageView;

public final class ModulePageWebViewClient extends WebViewClient {
    private ModulePageView view;

    public ModulePageWebViewClient(ModulePageView view) {
        super();
        this.view = view;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        ApiClient.logDebug("ZhuiDebug", "onPageStarted:"+url);
    }

    @Override
    public final void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
        // Cancelling refuses the certificate error, so the page does not load over that
        // connection.
        handler.cancel();
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        ApiClient.logDebug("ZhuiDebug", "onPageFinished");
        super.onPageFinished(view, url);
        // Here view is the WebView parameter, which hides the field; the ModulePageView is reached
        // as this.view.
        view.getSettings().setBlockNetworkImage(false);
        view.getSettings().setLoadsImagesAutomatically(true);
        view.setVisibility(View.VISIBLE);
        ModulePageView.setLoading(this.view, false);
        // Flushes the WebView's cookies to persistent storage.
        CookieSyncManager.getInstance().sync();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean shouldOverride = true;
        // mailto, geo and tel links open an outside app through ACTION_VIEW. Everything else goes
        // through ApiClient.parseUrl.
        if(!url.startsWith("mailto:") && !url.startsWith("geo:") && !url.startsWith("tel:")) {
            UrlAction urlAction = ApiClient.parseUrl(ModulePageView.getActivity(this.view), url);
            // A loadInWebView action returns false, so the WebView loads the URL itself; every
            // other path returns true, and the WebView loads nothing.
            if(urlAction.loadInWebView) {
                super.shouldOverrideUrlLoading(view, url);
                shouldOverride = false;
            } else if(urlAction.type == ActionType.ACTIONGROUP) {
                // value must hold a decimal index: for example, "2" becomes "actionitems:2", which
                // ApiClient parses again. A non-numeric value throws NumberFormatException.
                int index = Integer.parseInt(urlAction.value);
                ApiClient.parseUrl(ModulePageView.getActivity(this.view), "actionitems:"+index);
            }
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            ModulePageView.getActivity(this.view).startActivity(intent);
        }
        return shouldOverride;
    }
}
