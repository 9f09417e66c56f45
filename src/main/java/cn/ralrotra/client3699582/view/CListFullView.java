package cn.ralrotra.client3699582.view;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import java.util.ArrayList;

import cn.ralrotra.client3699582.BaseActivity;
import unnamed.ActionCallback;
import unnamed.ActionItem;
import unnamed.ApiResult;
import unnamed.FullListResult;
import unnamed.FullViewLoader;
import unnamed.FullViewRefreshCallback;
import unnamed.FullViewReloadCallback;
import unnamed.FullViewRetryCallback;
import unnamed.FullViewScrollListener;
import unnamed.FullViewUpdater;
import unnamed.ImageHelper;
import unnamed.PageCallback;
import unnamed.PullRefreshListener;
import unnamed.ShopListAdapterHelper;
import unnamed.TextListAdapter;

/**
 * A full-screen list of goods (or of pictures) that loads its next page when its end is reached.
 * Pulling it down loads it again from the first page; a failed load leaves its message as the one
 * row, which retries when tapped.
 */
public class CListFullView extends LinearLayout implements AdapterView.OnItemClickListener {

    private final BaseActivity activity;
    private final Handler handler = new Handler();
    private final ListView listView;
    private final View loadingView;
    private final Runnable loader = new FullViewLoader(this);
    private final ActionCallback retryCallback = new FullViewRetryCallback(this);
    private final PageCallback reloadCallback = new FullViewReloadCallback(this);
    private final ArrayList shopItems = new ArrayList();
    private final ArrayList shopImages = new ArrayList();
    private final String token;
    private final String sign;
    private FullListResult result;
    private int page;
    private int pageCount;
    private int lastVisible = -1;
    /** A page load runs (the scroll listener reads it as fetching). */
    private boolean refreshing;
    private boolean loading;
    /** The next page replaces the list instead of adding to it. */
    private boolean resetting;

    public CListFullView(BaseActivity activity, ActionItem item) {
        super(activity);
        this.activity = activity;
        token = item.actionParam;
        sign = item.sourceId;
        setOrientation(VERTICAL);
        listView = new ListView(activity);
        listView.setOnScrollListener(new ShopListAdapterHelper(new FullViewScrollListener(this)));
        listView.setOnTouchListener(new PullRefreshListener(new FullViewRefreshCallback(this)));
        listView.setOnItemClickListener(this);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        loadingView = new ProgressBar(activity);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        addView(loadingView, params);
        refresh(this);
    }

    public static Context getContext(CListFullView v) {
        return v.activity;
    }

    public static Handler getHandler(CListFullView v) {
        return v.handler;
    }

    public static ImageHelper getImageLoader(CListFullView v) {
        return v.activity.imageLoader;
    }

    public static int getLastVisible(CListFullView v) {
        return v.lastVisible;
    }

    public static void setLastVisible(CListFullView v, int lastVisible) {
        v.lastVisible = lastVisible;
    }

    public static ListView getListView(CListFullView v) {
        return v.listView;
    }

    public static Runnable getLoader(CListFullView v) {
        return v.loader;
    }

    public static View getLoadingView(CListFullView v) {
        return v.loadingView;
    }

    public static int getPage(CListFullView v) {
        return v.page;
    }

    public static int getPageCount(CListFullView v) {
        return v.pageCount;
    }

    public static FullListResult getResult(CListFullView v) {
        return v.result;
    }

    public static void setResult(CListFullView v, FullListResult result) {
        v.result = result;
    }

    public static ArrayList getShopItems(CListFullView v) {
        return v.shopItems;
    }

    public static ArrayList getShopImages(CListFullView v) {
        return v.shopImages;
    }

    public static String getToken(CListFullView v) {
        return v.token;
    }

    public static String getSign(CListFullView v) {
        return v.sign;
    }

    public static boolean isFetching(CListFullView v) {
        return v.refreshing;
    }

    public static void setFetching(CListFullView v, boolean fetching) {
        v.refreshing = fetching;
    }

    public static void setRefreshing(CListFullView v, boolean refreshing) {
        v.refreshing = refreshing;
    }

    public static void setLoading(CListFullView v, boolean loading) {
        v.loading = loading;
    }

    public static boolean isResetting(CListFullView v) {
        return v.resetting;
    }

    /** The next page is asked for; it goes after the rows shown. */
    public static void prepareFetch(CListFullView v) {
        v.page++;
        v.resetting = false;
    }

    /** Loads the list again from its first page. */
    public static void refresh(CListFullView v) {
        v.page = 1;
        v.lastVisible = -1;
        v.resetting = true;
        v.loadingView.setVisibility(VISIBLE);
        new Thread(v.loader).start();
    }

    /** Draws the rows again. */
    public static void reload(CListFullView v) {
        if (v.listView.getAdapter() instanceof BaseAdapter) {
            ((BaseAdapter) v.listView.getAdapter()).notifyDataSetChanged();
        }
    }

    /** A page arrived (on the loader's thread): it is shown on the UI thread. */
    public static void showEmpty(CListFullView v) {
        if (v.result.pageInfo != null) {
            v.pageCount = v.result.pageInfo.pageCount;
        }
        v.handler.post(new FullViewUpdater(v));
    }

    /** A failed status ends the load; its message becomes the list's row. */
    public void showResult(ApiResult result) {
        refreshing = false;
        loadingView.setVisibility(GONE);
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getAdapter() instanceof TextListAdapter) {
            retryCallback.invoke();
        }
    }

    /** The screen is shown again: the rows are drawn again. */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            reloadCallback.invoke();
        }
    }
}
