/*
 * ImageViewerActivity shows a source's pictures in a web view whose clients and touch listeners
 * all receive this activity. The source id from the "SourceID" extra is stored and read back by
 * helpers through getSourceId. A two-item menu bar gets an ItemListAdapter built from the same
 * items, and SourceLoadTask starts loading only after every listener is in place.
 */
package cn.ralrotra.client3699582;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;

import cn.ralrotra.client3699582.view.BaseMenuBar;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.CloseClickListener;
import unnamed.ItemListAdapter;
import unnamed.SourceLoadTask;
import unnamed.ViewerActionClickListener;
import unnamed.ViewerChromeClient;
import unnamed.ViewerFocusTouchListener;
import unnamed.ViewerTouchListener;
import unnamed.ViewerWebViewClient;

/**
 * The full-screen viewer of a source's pictures, with a menu to go home or load them again.
 */
public class ImageViewerActivity extends Activity {

    /**
     * Taken from the "SourceID" extra. It is null when the intent lacks it and is passed unchanged
     * to SourceLoadTask.
     */
    private String sourceId;
    public BaseMenuBar menu;
    public WebView webView;

    public static String getSourceId(ImageViewerActivity activity) {
        return activity.sourceId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.instance.addActivity(this);
        setContentView(R.layout.image_viewer);
        sourceId = getIntent().getStringExtra("SourceID");
        webView = (WebView) findViewById(R.id.viewerWebView);
        webView.setWebChromeClient(new ViewerChromeClient(this));
        webView.setWebViewClient(new ViewerWebViewClient(this));
        webView.setOnTouchListener(new ViewerFocusTouchListener(this));
        findViewById(R.id.viewerBar).setOnTouchListener(new ViewerTouchListener(this));
        findViewById(R.id.viewerAction).setOnClickListener(new ViewerActionClickListener(this));
        findViewById(R.id.viewerClose).setOnClickListener(new CloseClickListener(this));
        // The menu: home (100) and the pictures again (105).
        ArrayList<ActionItem> items = new ArrayList<ActionItem>();
        for (int type : new int[] {100, 105}) {
            ActionItem item = new ActionItem();
            item.actionType = type;
            items.add(item);
        }
        // The menu bar is given no callback, and its grid's adapter is then replaced by an
        // ItemListAdapter over the same two items.
        menu = new BaseMenuBar(this, items, null);
        ((GridView) menu.findViewById(R.id.menuGrid)).setAdapter(new ItemListAdapter(this, this, items));
        ((ViewGroup) findViewById(R.id.viewerRoot)).addView(menu);
        // Started last, so the web view's clients and listeners are set before any result arrives.
        new SourceLoadTask(this, sourceId).execute();
    }
}
