/*
 * Drives the main activity's WebView. When a page finishes, the loading and retry views are
 * replaced by the page and its top and bottom bars. Clicked links are routed through
 * ApiClient.parseUrl: action links dispatch an action item by index, group links dispatch a
 * group's first item, and only links marked loadInWebView are left for the WebView to load. Pages
 * with SSL errors are not loaded.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.ralrotra.client3699582.R;
import cn.ralrotra.client3699582.main;

public final class PageWebViewClient extends WebViewClient {
	
    private main activity;

    public PageWebViewClient(main activity) {
			  this.activity = activity;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
			  ApiClient.logDebug("KestrelDebug", "onPageStarted:" + url);
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
					// Cancelling the handler stops the load, whatever the certificate error is.
					handler.cancel();
    }

    @Override
    public final void onPageFinished(WebView view, String url) {

			  ApiClient.logDebug("KestrelDebug", "onPageFinished");
    	
        super.onPageFinished(view, url);

        // Network images are allowed again once the page has finished, and the view is then made
        // visible.
        view.getSettings().setBlockNetworkImage(false);
        view.getSettings().setLoadsImagesAutomatically(true);

        view.setVisibility(View.VISIBLE);

        activity.findViewById(R.id.vLoading).setVisibility(View.GONE);
        activity.findViewById(R.id.vRetry).setVisibility(View.GONE);
        activity.findViewById(R.id.vTop).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.vBottom).setVisibility(View.VISIBLE);

        // Clearing the loading flag ends the current load, so the loading checks in other
        // listeners no longer block a new one.
        main.setContentLoaded(true);
        main.setLoading(activity, false);

        CookieSyncManager.getInstance().sync();
    }
    
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		  ApiClient.logDebug("KestrelDebug", "shouldOverrideUrlLoading:" + url);
		
        UrlAction urlAction = ApiClient.parseUrl(activity, url);
        if (urlAction.type == ActionType.ACTION) {
            // The link value is an index into actionItems. An index at or past the list's size is
            // ignored, and a value that is not a number makes parseInt throw.
            if (main.getModel(activity).actionItems.size() > Integer.parseInt(urlAction.value)) {
                ActionItem actionItem = main.getModel(activity).actionItems.get(Integer.parseInt(urlAction.value));
                ActionDispatcher.dispatch(activity, actionItem, null);
            }
        } else if (urlAction.type == ActionType.ACTIONGROUP) {
            int groupId = Integer.parseInt(urlAction.value);
            boolean found = false;
            // Every group whose id matches is handled, so duplicate ids each dispatch. A matching
            // group with no items still counts as found.
            for (int i = 0; i < main.getModel(activity).groups.size(); i++) {
                if (main.getModel(activity).groups.get(i).id == groupId) {
                    if (main.getModel(activity).groups.get(i).items.size() > 1) {
                        InnerItem item = new InnerItem(true, main.getModel(activity).groups.get(i), null);
                        ActionDispatcher.dispatch(activity, main.getModel(activity).groups.get(i).items.get(0), item);
                        found = true;
                    } else if (main.getModel(activity).groups.get(i).items.size() == 1) {
                        ActionDispatcher.dispatch(activity, main.getModel(activity).groups.get(i).items.get(0), null);
                        found = true;
                    } else {
                        found = true;
                    }
                }
            }
            // If no group matches, the URL is parsed again as "actionitems:" followed by the id,
            // for example "actionitems:7"; the result of that parse is not used.
            if (!found) {
                ApiClient.parseUrl(activity, "actionitems:" + groupId);
            }
        } else if (urlAction.loadInWebView) {
            super.shouldOverrideUrlLoading(view, url);
            return false;
        }
        // Returning true tells the WebView the URL was handled here, so the WebView loads nothing
        // for action links, group links or other links not marked for it.
        return true;
    }
}
