/*
 * Sets up an HtmlModeActivity's web page screen. It resets the page title, takes the address from
 * webModeInfo, stores the bottom bar and six buttons in the activity, and either wires the
 * controls or hides them. It then configures the WebView, installs chrome, touch, download and
 * page clients built from this runnable, exposes a JavascriptInterface, and loads the address.
 * Each listener receives this runnable and reaches the activity through owner.
 */
package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.ralrotra.client3699582.HtmlModeActivity;
import cn.ralrotra.client3699582.JavascriptInterface;
import cn.ralrotra.client3699582.R;

/**
 * Sets up the web view.
 */
final class HtmlModeInitRunnable implements Runnable {
  final HtmlModeHolder owner;

  HtmlModeInitRunnable(HtmlModeHolder owner) {
    this.owner = owner;
  }

  @Override public final void run() {
    owner.activity.pageTitle = "";
    // The address is copied into activity.url here, and the loadUrl call at the end reads it back
    // from there.
    owner.activity.url = owner.activity.webModeInfo.url;

    HtmlModeActivity.setBottomBar(owner.activity, (LinearLayout) owner.activity.findViewById(R.id.html_bottombar));
    HtmlModeActivity.setBackButton(owner.activity, (ImageView) owner.activity.findViewById(R.id.html_back_btn));
    HtmlModeActivity.setForwardButton(owner.activity, (ImageView) owner.activity.findViewById(R.id.html_forward_btn));
    HtmlModeActivity.setShareButton(owner.activity, (ImageView) owner.activity.findViewById(R.id.html_share_btn));
    HtmlModeActivity.setRefreshButton(owner.activity, (ImageView) owner.activity.findViewById(R.id.html_refresh_btn));
    HtmlModeActivity.setCloseButton(owner.activity, (ImageView) owner.activity.findViewById(R.id.html_close_btn));
    HtmlModeActivity.setHomeButton(owner.activity, (ImageView) owner.activity.findViewById(R.id.html_home_btn));
    // The home button is hidden whether or not controls are shown.
    HtmlModeActivity.getHomeButton(owner.activity).setVisibility(View.GONE);
    if (owner.activity.webModeInfo.showControls) {
      HtmlModeActivity.getBackButton(owner.activity).setOnClickListener(new HtmlBackButtonListener(this));
      HtmlModeActivity.getForwardButton(owner.activity).setOnClickListener(new ForwardButtonListener(this));
      HtmlModeActivity.getRefreshButton(owner.activity).setOnClickListener(new RefreshButtonListener(this));
      HtmlModeActivity.getCloseButton(owner.activity).setOnClickListener(new CloseButtonListener(this));
      // The close button gets both a click and a touch listener, while the share button gets only
      // a touch listener.
      HtmlModeActivity.getCloseButton(owner.activity).setOnTouchListener(new HtmlModeTouchListener(this));
      HtmlModeActivity.getShareButton(owner.activity).setOnTouchListener(new HtmlModeDragListener(this));
    } else {
      HtmlModeActivity.getCloseButton(owner.activity).setVisibility(View.GONE);
      HtmlModeActivity.getShareButton(owner.activity).setVisibility(View.GONE);
      HtmlModeActivity.getBottomBar(owner.activity).setVisibility(View.GONE);
    }

    owner.activity.webView = (WebView) owner.activity.findViewById(R.id.html_webview);
    owner.activity.webView.getSettings().setJavaScriptEnabled(true);
    // Form data and password saving are off, so the WebView does not store what is typed into
    // pages.
    owner.activity.webView.getSettings().setSaveFormData(false);
    owner.activity.webView.getSettings().setSavePassword(false);
    owner.activity.webView.getSettings().setSupportZoom(false);
    owner.activity.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
    owner.activity.webView.requestFocus(View.FOCUS_DOWN);
    owner.activity.webView.getSettings().setDatabaseEnabled(true);
    // DOM storage and the database API are on for pages that keep data in the browser.
    owner.activity.webView.getSettings().setDomStorageEnabled(true);
    owner.activity.webView.setWebChromeClient(new HtmlChromeClient(this, new WebChromeClient()));
    owner.activity.webView.setOnTouchListener(new HtmlFocusTouchListener(this));
    owner.activity.webView.setDownloadListener(new HtmlDownloadListener(this));
    owner.activity.webView.getSettings().setSupportMultipleWindows(false);
    owner.activity.webView.getSettings().setUseWideViewPort(true);
    owner.activity.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
    owner.activity.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    // Page scripts can reach this JavascriptInterface object under the global name zhuievent.
    owner.activity.webView.addJavascriptInterface(
        new JavascriptInterface(owner.activity),
        "zhuievent");
    owner.activity.webView.setWebViewClient(new HtmlWebViewClient(this));

    // Block network images.
    owner.activity.webView.getSettings().setBlockNetworkImage(true);

    // Open the web page.
    owner.activity.webView.loadUrl(owner.activity.url);
    // Logs the loaded address under the ZhuiDebug tag.
    ApiClient.log("ZhuiDebug", owner.activity.url);
  }
}
