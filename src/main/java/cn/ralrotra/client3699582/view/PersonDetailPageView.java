/*
 * Builds a full-size WebView for one person's page and starts loading it as soon as the view is
 * made: loadPage shows the progress dialog and runs the loader on a new thread. The loader, the
 * refresh callback and the pull listener are each given this view, and the static accessors expose
 * its state to them, including the detail, the loading flag and the handler. showDetail hands the
 * HTML back through the handler. showActionDialog and onClick offer a failed result's actions or a
 * new load.
 */
package cn.ralrotra.client3699582.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.webkit.WebView;
import android.widget.FrameLayout;

import cn.ralrotra.client3699582.BaseActivity;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.ApiResult;
import unnamed.ApiUrlHelper;
import unnamed.LoadingDialog;
import unnamed.PageCallback;
import unnamed.PersonDetail;
import unnamed.PersonDetailLoader;
import unnamed.PersonDetailRefreshCallback;
import unnamed.PersonDetailReloadCallback;
import unnamed.PullRefreshListener;
import unnamed.ResultDialogHelper;

/**
 * A person's page: the HTML the server makes for the person of its action, with the person's
 * name as the screen's title. Pulling it down loads it again.
 */
public class PersonDetailPageView extends FrameLayout implements DialogInterface.OnClickListener {

    /** What the page asks for: the server module, the person's id and the action's query part. */
    public static class Params {
        /**
         * The module stays "person" unless a caller changes it; the constructor fills id and
         * params from the action.
         */
        public String module = "person";
        public String id;
        public String params;
    }

    private final BaseActivity activity;
    /**
     * Made with the view, so its posts run on the thread that built the view, which is where
     * showDetail touches the WebView.
     */
    private final Handler handler = new Handler();
    private final LoadingDialog progressDialog;
    private final Runnable loader = new PersonDetailLoader(this);
    private final PageCallback refreshCallback = new PersonDetailRefreshCallback(this);
    private final Params params = new Params();
    private final WebView webView;
    private PersonDetail detail;
    /**
     * Kept from showActionDialog so that onClick can map the tapped index back to that result's
     * actions and retry flag.
     */
    private ApiResult failedResult;
    private boolean loading;

    public PersonDetailPageView(BaseActivity activity, ActionItem item) {
        super(activity);
        this.activity = activity;
        params.id = item.sourceId;
        params.params = item.actionParam;
        webView = new WebView(activity);
        webView.setOnTouchListener(new PullRefreshListener(new PersonDetailReloadCallback(this)));
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progressDialog = LoadingDialog.create(activity);
        loadPage(this, activity);
    }

    public static BaseActivity getActivity(PersonDetailPageView v) {
        return v.activity;
    }

    public static PersonDetail getDetail(PersonDetailPageView v) {
        return v.detail;
    }

    public static void setDetail(PersonDetailPageView v, PersonDetail detail) {
        v.detail = detail;
    }

    public static Handler getHandler(PersonDetailPageView v) {
        return v.handler;
    }

    public static Runnable getLoader(PersonDetailPageView v) {
        return v.loader;
    }

    public static Params getParams(PersonDetailPageView v) {
        return v.params;
    }

    public static LoadingDialog getProgressDialog(PersonDetailPageView v) {
        return v.progressDialog;
    }

    public static boolean isLoading(PersonDetailPageView v) {
        return v.loading;
    }

    public static void setLoading(PersonDetailPageView v, boolean loading) {
        v.loading = loading;
    }

    public static void loadPage(PersonDetailPageView v, BaseActivity activity) {
        // The dialog is shown on the calling thread before the loader's thread starts; each call
        // starts a new thread.
        v.progressDialog.show();
        new Thread(v.loader).start();
    }

    /** Shows the page's HTML on the UI thread, then the person in the screen's title. */
    public static void showDetail(final PersonDetailPageView v, BaseActivity activity, final String html) {
        v.handler.post(new Runnable() {
            public void run() {
                // The base URL comes from ApiUrlHelper with an empty path, so relative links in
                // the HTML resolve against it; the HTML is read as UTF-8.
                v.webView.loadDataWithBaseURL(ApiUrlHelper.getBaseUrl(v.activity, ""), html, "text/html", "utf-8", null);
                v.refreshCallback.invoke();
            }
        });
    }

    /** A failed status: its message with its actions, retry unless it says noRetry, and close. */
    public void showActionDialog(BaseActivity activity, ApiResult result) {
        failedResult = result;
        new AlertDialog.Builder(activity).setTitle(result.message).setItems(ResultDialogHelper.labels(activity, result.actions, !result.noRetry), this).show();
    }

    public void onClick(DialogInterface dialog, int which) {
        // The list is read as actions, then retry, then close: with 2 actions and retry allowed, 0
        // and 1 dispatch an action, 2 loads again, and 3, the close item, does nothing here
        // because a list click already dismisses the dialog.
        if (which < failedResult.actions.size()) {
            ActionDispatcher.dispatch(activity, failedResult.actions.get(which), null);
        } else if (which == failedResult.actions.size() && !failedResult.noRetry) {
            loadPage(this, activity);
        }
    }
}
