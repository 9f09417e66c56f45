package cn.ralrotra.client3699582.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.util.Stack;

import unnamed.ApiUrlHelper;
import unnamed.DownloadConfirmListener;
import unnamed.FileChooserChromeClient;
import unnamed.InnerWebClient;

/**
 * A web page inside a screen: app links in it open the app's screens, downloads are asked for,
 * JavaScript alerts and file choosing are answered, and the visited pages are kept.
 */
public class InnerWebView extends WebView {

    public ValueCallback mUploadMessage;
    public Activity context;
    public Handler mHandler = new Handler();
    public Stack historyback = new Stack();
    public String OrgTitle = "";

    /** Loads url; a path is on the app's server. */
    public InnerWebView(Activity context, String url) {
        super(context);
        this.context = context;
        getSettings().setJavaScriptEnabled(true);
        getSettings().setBlockNetworkImage(true);
        setWebChromeClient(new FileChooserChromeClient(this, new WebChromeClient()));
        setWebViewClient(new InnerWebClient(this));
        setDownloadListener(new DownloadConfirmListener(this));
        loadUrl(url.startsWith("http") ? url : ApiUrlHelper.getBaseUrl(context, "") + url);
    }

    /** Hands the file picked for the page (request code 1) to it; nothing picked is null. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && mUploadMessage != null) {
            mUploadMessage.onReceiveValue(data == null || resultCode != Activity.RESULT_OK ? null : data.getData());
            mUploadMessage = null;
        }
    }
}
