package cn.ralrotra.client3699582.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import cn.ralrotra.client3699582.BaseActivity;
import cn.ralrotra.client3699582.R;

import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.ApiResult;
import unnamed.ModulePageDownloadListener;
import unnamed.LabeledRowLayout;
import unnamed.LoadingDialog;
import unnamed.ModuleItemClickListener;
import unnamed.ModulePage;
import unnamed.ModulePageHideCallback;
import unnamed.ModulePageLoader;
import unnamed.ModulePageRefreshCallback;
import unnamed.ModulePageRefresher;
import unnamed.ModulePageReloadCallback;
import unnamed.ModulePageWebViewClient;

/**
 * A module page (action type 11): the page's HTML in a web view, or its native modules as labelled
 * rows on the page's background. A row opens its item for a result, and the page loads again when
 * that screen returns; the menu bar's refresh loads it again too.
 */
public class ModulePageView extends FrameLayout implements View.OnClickListener {

    private BaseActivity activity;
    private LoadingDialog progressDialog;
    private Runnable loader = new ModulePageLoader(this);
    private boolean loading;
    private ModulePage pageData;
    private String moduleId = "";
    private String moduleParams = "";
    private LinearLayout contentLayout;
    private WebView webView;

    public ModulePageView(Context context) {
        super(context);
        ScrollView scroll = new ScrollView(context);
        scroll.setFillViewport(true);
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(contentLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(scroll, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        webView = new WebView(context);
        webView.setVisibility(View.GONE);
        addView(webView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public static BaseActivity getActivity(ModulePageView v) {
        return v.activity;
    }

    public static LoadingDialog getProgressDialog(ModulePageView v) {
        return v.progressDialog;
    }

    public static Runnable getLoader(ModulePageView v) {
        return v.loader;
    }

    public static boolean isLoading(ModulePageView v) {
        return v.loading;
    }

    public static void setLoading(ModulePageView v, boolean loading) {
        v.loading = loading;
    }

    public static ModulePage getPageData(ModulePageView v) {
        return v.pageData;
    }

    public static void setPageData(ModulePageView v, ModulePage page) {
        v.pageData = page;
    }

    public static String getModuleId(ModulePageView v) {
        return v.moduleId;
    }

    public static String getModuleParams(ModulePageView v) {
        return v.moduleParams;
    }

    public static Handler getHandler(ModulePageView v) {
        return v.activity.handler;
    }

    public static ViewGroup getContentLayout(ModulePageView v) {
        return v.contentLayout;
    }

    public static WebView getWebView(ModulePageView v) {
        return v.webView;
    }

    public static ModulePageView getModuleRenderer(ModulePageView v) {
        return v;
    }

    /** Shows the page data on the UI thread. */
    public static void showPage(ModulePageView v) {
        getHandler(v).post(new ModulePageRefresher(v));
    }

    /** A refresh has ended: the wait dialog goes. */
    public static void finishRefresh(ModulePageView v) {
        v.progressDialog.dismiss();
    }

    /** Loads the page from the server again, with the wait dialog up. */
    public static void reload(ModulePageView v) {
        v.progressDialog.show();
        new Thread(v.loader).start();
    }

    /** Shows a page that was loaded for item in activity, and takes the activity's refreshes. */
    public void load(BaseActivity activity, ActionItem item, ModulePage page) {
        this.activity = activity;
        moduleId = item.apiName;
        moduleParams = item.actionParam;
        pageData = page;
        progressDialog = LoadingDialog.create(activity);
        webView.setWebViewClient(new ModulePageWebViewClient(this));
        webView.setDownloadListener(new ModulePageDownloadListener(this));
        activity.actionCallback = new ModulePageRefreshCallback(this);
        activity.resultCallback = new ModulePageReloadCallback(this);
        activity.pageCallback = new ModulePageHideCallback(this);
        showPage(this);
    }

    /** The native modules: one labelled row per module item. */
    public void render(ModulePage page, BaseActivity activity) {
        contentLayout.removeAllViews();
        for (ActionItem module : page.modules) {
            LabeledRowLayout row = new LabeledRowLayout(activity, activity);
            row.label.setText(module.title);
            row.setTag(module);
            row.setOnClickListener(this);
            contentLayout.addView(row);
        }
    }

    public void onClick(View row) {
        ActionDispatcher.open(activity, (ActionItem) row.getTag(), 1, null, null, null);
    }

    /** Offers a failed load's actions, then retry (unless the server says no) and cancel. */
    public void showActionDialog(Activity activity, ApiResult result) {
        CharSequence[] items = ContentShowView.labels(activity, result, result.noRetry ? 0 : R.string.dialog_btn_retry, R.string.dialog_btn_cancel);
        new AlertDialog.Builder(activity).setTitle(result.message).setItems(items, new ModuleItemClickListener(this, result, activity, items)).show();
    }
}
