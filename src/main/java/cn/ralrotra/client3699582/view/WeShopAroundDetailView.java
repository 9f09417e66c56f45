/*
 * Inflates the shop detail layout, looks up its text, image and web views once, and sets up the
 * WebView with JavaScript on and network images blocked. setShopDetail must follow construction:
 * it stores the activity and shop, binds the call button to that shop and posts a
 * ShopDetailUpdater given this view. The static getters expose each field to such helpers. Before
 * setShopDetail, activity and shop are null.
 */
package cn.ralrotra.client3699582.view;

import android.content.Context;
import android.os.Handler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3699582.BaseActivity;
import cn.ralrotra.client3699582.R;

import unnamed.AlertWebChromeClient;
import unnamed.AroundShop;
import unnamed.DialClickListener;
import unnamed.ShopDetailUpdater;
import unnamed.ShopDownloadListener;
import unnamed.ShopWebViewClient;

/**
 * A nearby shop's location detail: name, picture, opening hours, texts, phone with a call button,
 * the discount tag and the shop's own page.
 */
public class WeShopAroundDetailView extends LinearLayout {

    /**
     * Not final: both are set only by setShopDetail, and a later call replaces them.
     */
    private BaseActivity activity;
    private AroundShop shop;
    /**
     * Made with the view, so its posts run on the thread that built it.
     */
    private final Handler uiHandler = new Handler();
    private final TextView nameText;
    private final TextView tagText;
    private final TextView hoursText;
    private final TextView summaryText;
    private final TextView introText;
    private final TextView phoneText;
    private final TextView remarkText;
    private final ImageView image;
    private final WebView webView;

    public WeShopAroundDetailView(Context context) {
        super(context);
        inflate(context, R.layout.weshop_around_detail, this);
        nameText = (TextView) findViewById(R.id.around_detail_name);
        tagText = (TextView) findViewById(R.id.around_detail_tag);
        hoursText = (TextView) findViewById(R.id.around_detail_hours);
        summaryText = (TextView) findViewById(R.id.around_detail_summary);
        introText = (TextView) findViewById(R.id.around_detail_intro);
        phoneText = (TextView) findViewById(R.id.around_detail_phone);
        remarkText = (TextView) findViewById(R.id.around_detail_remark);
        image = (ImageView) findViewById(R.id.around_detail_image);
        webView = (WebView) findViewById(R.id.around_detail_web);
        webView.getSettings().setJavaScriptEnabled(true);
        // With this set, the WebView does not fetch the page's images over the network.
        webView.getSettings().setBlockNetworkImage(true);
        // The page's navigation, chrome events and downloads go to helpers given this view; the
        // chrome helper also wraps a plain WebChromeClient.
        webView.setWebViewClient(new ShopWebViewClient(this));
        webView.setWebChromeClient(new AlertWebChromeClient(this, new WebChromeClient()));
        webView.setDownloadListener(new ShopDownloadListener(this));
    }

    /** Shows the shop once the screen is idle. */
    public void setShopDetail(BaseActivity activity, AroundShop shop) {
        this.activity = activity;
        this.shop = shop;
        // A new listener is made on each call, so the button's listener holds the shop most
        // recently set.
        findViewById(R.id.around_detail_call).setOnClickListener(new DialClickListener(this, shop));
        // Posted rather than run here, so the update happens after this call returns, with
        // activity and shop already stored.
        uiHandler.post(new ShopDetailUpdater(this));
    }

    public static BaseActivity getActivity(WeShopAroundDetailView v) {
        return v.activity;
    }

    public static AroundShop getShop(WeShopAroundDetailView v) {
        return v.shop;
    }

    public static Handler getUiHandler(WeShopAroundDetailView v) {
        return v.uiHandler;
    }

    public static TextView getNameText(WeShopAroundDetailView v) {
        return v.nameText;
    }

    public static TextView getTagText(WeShopAroundDetailView v) {
        return v.tagText;
    }

    public static TextView getHoursText(WeShopAroundDetailView v) {
        return v.hoursText;
    }

    public static TextView getSummaryText(WeShopAroundDetailView v) {
        return v.summaryText;
    }

    public static TextView getIntroText(WeShopAroundDetailView v) {
        return v.introText;
    }

    public static TextView getPhoneText(WeShopAroundDetailView v) {
        return v.phoneText;
    }

    public static TextView getRemarkText(WeShopAroundDetailView v) {
        return v.remarkText;
    }

    public static ImageView getImage(WeShopAroundDetailView v) {
        return v.image;
    }

    public static WebView getWebView(WeShopAroundDetailView v) {
        return v.webView;
    }
}
