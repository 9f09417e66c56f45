package cn.ralrotra.client3699582.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import cn.ralrotra.client3699582.BaseActivity;
import cn.ralrotra.client3699582.R;

import java.util.ArrayList;
import java.util.Stack;

import unnamed.ActionItem;
import unnamed.ContentActionChoiceListener;
import unnamed.ApiResult;
import unnamed.BackButtonListener;
import unnamed.CloseMenuListener;
import unnamed.ContentShowInfo;
import unnamed.ContentShowMenuHelper;
import unnamed.ContentWebViewClient;
import unnamed.ForwardListener;
import unnamed.LoadContentTask;
import unnamed.LoadingDialog;
import unnamed.NightModeToggleListener;
import unnamed.NoOptimizeToggleListener;
import unnamed.OpenInBrowserListener;
import unnamed.RefreshListener;
import unnamed.ShareClickListener;
import unnamed.ShareInfo;
import unnamed.ReloadCallback;
import unnamed.ShowDialogTask;
import unnamed.ShowImgToggleListener;
import unnamed.TextSizeMenuListener;
import unnamed.WebTouchListener;

/**
 * The article page (action type 10): the article as the server prepares it, in a web view, with a
 * tool bar (back, forward, refresh) whose handle drags it up and down, and an options menu for night
 * mode, text size, pictures, optimisation and the browser. Links in the article open through the
 * server too; back and forward walk the addresses seen ("" is the item's own article).
 */
public class ContentShowView extends FrameLayout {

    public BaseActivity context;
    public ActionItem ai;
    public Stack<String> historyback = new Stack<String>();
    public Stack<String> historyforward = new Stack<String>();
    public Menu mMenu;
    public View menu;
    public String OrgURL = "";
    public String url;
    public String webUrl;
    public String NavID = "";
    public String Refresh = "0";
    public boolean loading;
    public boolean NightMode;
    public boolean canscroll;
    public boolean change;
    public int screenwidth;
    public int screenHeight;
    public int CurrentPage = 1;
    public int webviewtool_y;
    public StringBuilder webcontent = new StringBuilder();
    public SharedPreferences p;
    public ContentShowInfo contentshowInfo;
    public Dialog progressDialog;
    public Handler mHandler;
    public Runnable loadContent = new LoadContentTask(this);
    public WebView webView;
    public AlertDialog dialog;

    public ContentShowView(BaseActivity context, ActionItem ai) {
        super(context);
        this.context = context;
        this.ai = ai;
        inflate(context, R.layout.content_show, this);
        webView = (WebView) findViewById(R.id.contentWebView);
        webView.setWebViewClient(new ContentWebViewClient(this));
        menu = findViewById(R.id.contentMenu);
        findViewById(R.id.contentBack).setOnClickListener(new BackButtonListener(this));
        findViewById(R.id.contentForward).setOnClickListener(new ForwardListener(this));
        findViewById(R.id.contentRefresh).setOnClickListener(new RefreshListener(this));
        ShareInfo share = new ShareInfo();
        share.title = ai.title;
        findViewById(R.id.contentShare).setOnClickListener(new ShareClickListener(this, ai, share));
        findViewById(R.id.contentTool).setOnTouchListener(new WebTouchListener(this));
        p = context.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
        mHandler = context.handler;
        screenwidth = context.screenWidth;
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        progressDialog = LoadingDialog.create(context);
        context.actionCallback = new ReloadCallback(this);
        context.menuHelper = new ContentShowMenuHelper(this);
        historyback.push(ai.url);
        open(ai.url);
    }

    /** Loads the page at address (from page 1), showing the wait dialog meanwhile. */
    public void open(String address) {
        url = address;
        CurrentPage = 1;
        progressDialog.show();
        new Thread(loadContent).start();
    }

    /** Follows a link of the article: a new history entry, and forward is gone. */
    public void go(String address) {
        historyback.push(address);
        historyforward.clear();
        open(address);
    }

    public void back() {
        historyforward.push(historyback.pop());
        open(historyback.peek());
    }

    public void forward() {
        if (!historyforward.isEmpty()) {
            historyback.push(historyforward.pop());
            open(historyback.peek());
        }
    }

    /** Loads the page again, asking the server for a fresh copy. */
    public void refresh() {
        Refresh = "1";
        open(url);
    }

    /** The options menu; the optimisation and browser entries need a web page behind the article. */
    public void reloadMenu(boolean web) {
        mMenu.clear();
        mMenu.add(p.getBoolean("NightMode", false) ? R.string.daymode : R.string.nightmode).setOnMenuItemClickListener(new NightModeToggleListener(this));
        mMenu.add(R.string.TxtSize).setOnMenuItemClickListener(new TextSizeMenuListener(this));
        mMenu.add(p.getInt("ShowImg", 1) == 0 ? R.string.ShowImg : R.string.ClickImg).setOnMenuItemClickListener(new ShowImgToggleListener(this));
        if (web) {
            mMenu.add(p.getInt("NoOptimize", 0) == 0 ? R.string.NoOptimize : R.string.YesOptimize).setOnMenuItemClickListener(new NoOptimizeToggleListener(this));
            mMenu.add(R.string.open_in_browser).setOnMenuItemClickListener(new OpenInBrowserListener(this));
        }
        mMenu.add(R.string.btn_close).setOnMenuItemClickListener(new CloseMenuListener(this));
    }

    /** Offers a failed load's actions, then retry (unless the server says no) and cancel; any thread. */
    public void GetActionDialog(Context ctx, ApiResult result) {
        CharSequence[] items = labels(ctx, result, result.noRetry ? 0 : R.string.dialog_btn_retry, R.string.dialog_btn_cancel);
        mHandler.post(new ShowDialogTask(this, new AlertDialog.Builder(ctx).setTitle(result.message).setItems(items, new ContentActionChoiceListener(this, result, ctx, items))));
    }

    /** The rows of a result's dialog: the titles of its actions, then middle (0 for none) and last. */
    public static CharSequence[] labels(Context ctx, ApiResult result, int middle, int last) {
        ArrayList<CharSequence> labels = new ArrayList<CharSequence>();
        for (ActionItem action : result.actions) {
            labels.add(action.title);
        }
        if (middle != 0) {
            labels.add(ctx.getString(middle));
        }
        labels.add(ctx.getString(last));
        return labels.toArray(new CharSequence[labels.size()]);
    }

    /**
     * The page to show: the loaded content in the stored text size, dark in night mode, and with
     * pictures that load on a tap when ShowImg is 0.
     */
    public String getHtml() {
        int size = p.getInt("txtSize", android.R.style.TextAppearance_Small);
        String html = webcontent.toString();
        if (p.getInt("ShowImg", 1) == 0) {
            html = html.replaceAll("<img([^>]*?) src=", "<img onclick=\"this.src=this.getAttribute('data-src')\"$1 data-src=");
        }
        return "<html><head><meta name=\"viewport\" content=\"width=device-width\"/><style>body{font-size:"
                + (size == android.R.style.TextAppearance_Small ? 14 : size == android.R.style.TextAppearance_Medium ? 18 : 22) + "px;"
                + (NightMode ? "background:#000000;color:#999999;" : "") + "}</style></head><body>" + html + "</body></html>";
    }
}
