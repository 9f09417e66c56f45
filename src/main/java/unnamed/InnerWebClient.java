/*
 * Web view client for an inner web view. It forwards load errors and page completion to the view's
 * handler as tasks and records visited URLs in the view's back history. It also decides, per URL,
 * whether the web view loads it or the app handles it as a parsed action.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.ralrotra.client3699582.MyApplication;
import cn.ralrotra.client3699582.view.InnerWebView;

import java.util.List;

public final class InnerWebClient extends WebViewClient {

	final InnerWebView view;

	public InnerWebClient(InnerWebView wv) {
		this.view = wv;
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		// Posted to the view's handler, so the error task runs on the handler's thread rather than
		// inside this callback.
		this.view.mHandler.post(new ReceivedErrorTask(this, description));
	}

	@Override
	@TargetApi(8)
	public final void onReceivedSslError(WebView view,
			SslErrorHandler handler, SslError error) {
		// Any certificate error cancels the load.
		handler.cancel();
	}

	@Override
	public final void doUpdateVisitedHistory(WebView view, String url,
			boolean isReload) {
		// A URL is recorded unless it both contains the jump page marker and starts with the API
		// base URL. Example: a jump link on the base host is skipped, while the same path on
		// another host is pushed.
		if (url.indexOf("Jump.aspx?") < 0
				|| !url.startsWith(ApiUrlHelper.getBaseUrl(view.getContext(), ""))) {
			this.view.historyback.push(new HistoryItem(url, false, true));
		}
	}

	@Override
	public final void onPageFinished(WebView view, String url) {

		// Clears any network image block set before loading, so images load once the page is done.
		view.getSettings().setBlockNetworkImage(false);
		this.view.OrgTitle = view.getTitle();
		// A null title becomes empty, so readers of the stored title need no null check.
		if (this.view.OrgTitle == null) {
			this.view.OrgTitle = "";
		}
		this.view.mHandler.post(new PageFinishedTask(this));

		CookieSyncManager.getInstance().sync();

		super.onPageFinished(view, url);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		boolean result = true;

		UrlAction ui = ApiClient.parseUrl(this.view.context, url);
		// URLs on this redirect host are opened in one specific installed app when it is present,
		// and otherwise nothing is started. Returning false still lets the web view load the URL.
		if (url.startsWith("http://redirect.simba.taobao.com")) {
			Uri uri = Uri.parse(url);
			Intent i = new Intent(Intent.ACTION_VIEW, uri);
			PackageManager pm = this.view.context.getPackageManager(); 
			List<ResolveInfo> l = pm.queryIntentActivities(i, 0);
			for (ResolveInfo resolveInfo : l) {
				if(resolveInfo.activityInfo.packageName.equals("com.taobao.taobao")){
				i.setPackage(resolveInfo.activityInfo.packageName);
				this.view.context.startActivity(i);
				break;
				}
			}
			return false;
		}
		// Only this branch and the redirect branch return false and let the web view load the URL.
		// The other cases return true, so the web view skips it.
		if (ui.loadInWebView) {
			super.shouldOverrideUrlLoading(view, url);
			result = false;
		} else if (ui.type == ActionType.ACTIONGROUP) {
			// The value must be numeric here, because a non-numeric value makes parseInt throw.
			int actionId = Integer.parseInt(ui.value);
			ApiClient.parseUrl(this.view.context, "actionitems:" + actionId);
		} else if (ui.type == ActionType.ACTION) {
			// An action link opens the app model's action at that index, as on the home page.
			AppModel model = MyApplication.instance.model;
			int index = Integer.parseInt(ui.value);
			// A missing model or an index past the model's action list is ignored.
			if (model != null && index < model.actionItems.size()) {
				ActionDispatcher.dispatch(this.view.context, model.actionItems.get(index), null);
			}
		}
		return result;
	}

}
