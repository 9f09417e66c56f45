/*
 * Controls page loading in the shop detail web view. Load errors become a toast on the UI thread,
 * certificate errors stop the load, and finished pages get network images unblocked and cookies
 * synced. Each link is routed by the result of ApiClient.parseUrl.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.ralrotra.client3699582.view.WeShopAroundDetailView;

public final class ShopWebViewClient extends WebViewClient {
    final WeShopAroundDetailView view;

    public ShopWebViewClient(WeShopAroundDetailView view) {
        this.view = view;
    }

    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        WeShopAroundDetailView.getUiHandler(this.view).post((new ShopWebErrorTask(this, description)));
    }

    @TargetApi(8)
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling makes the web view give up any page whose certificate check fails.
            handler.cancel();
    }

    public final void onPageFinished(WebView view, String url) {
        view.getSettings().setBlockNetworkImage(false);
        CookieSyncManager.getInstance().sync();
        super.onPageFinished(view, url);
    }

    public final boolean shouldOverrideUrlLoading(WebView webview, String url) {
        boolean handled = true;

        // Every url is parsed first, before any branch is chosen.
        UrlAction urlAction = ApiClient.parseUrl(WeShopAroundDetailView.getActivity(this.view), url);
        // ad redirects are handed to the Taobao app when it is installed
        if (url.startsWith("http://redirect.simba.taobao.com")) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // The intent starts only if an installed activity from the matched package can handle
            // it; false is returned either way, so the web view also loads the url.
            for (ResolveInfo info : WeShopAroundDetailView.getActivity(this.view).getPackageManager().queryIntentActivities(intent, 0)) {
                if (info.activityInfo.packageName.equals("com.taobao.taobao")) {
                    intent.setPackage(info.activityInfo.packageName);
                    WeShopAroundDetailView.getActivity(this.view).startActivity(intent);
                    break;
                }
            }
            handled = false;
        } else if (urlAction.loadInWebView) {
            super.shouldOverrideUrlLoading(webview, url);
            handled = false;
        } else if (urlAction.type == ActionType.ACTIONGROUP) {
            // The action value must be a decimal number. It is wrapped as actionitems:<id> and
            // parsed again, and returning true keeps the web view from loading the url. Other
            // action types also return true, with nothing more done here.
            int itemId = Integer.parseInt(urlAction.value);
            String actionItems = "actionitems:" + itemId;
            ApiClient.parseUrl(WeShopAroundDetailView.getActivity(this.view), actionItems);
        }
        return handled;
    }
}
