package cn.ralrotra.client3699582.view;

import android.app.AlertDialog;
import android.os.Handler;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

import cn.ralrotra.client3699582.BaseActivity;
import unnamed.ActionItem;
import unnamed.ActionListAdapter;
import unnamed.ApiResult;
import unnamed.GridFetchTask;
import unnamed.GridItemClickListener;
import unnamed.GridRefreshTask;
import unnamed.GridResult;
import unnamed.HashUtil;
import unnamed.LoadingDialog;
import unnamed.ResultDialogHelper;
import unnamed.ScrollListener;
import unnamed.ShopListAdapterHelper;

/**
 * The category screen: the categories to choose from (actions) on the left and the grid of the
 * chosen category on the right, its sub-categories as pictures or else its goods. Choosing a
 * category or tapping a sub-category loads that one's grid; tapping goods opens them. Scrolling to
 * the end of the grid loads its next page.
 */
public class CListGridView extends LinearLayout implements ScrollListener {

    /** What the grid asks the server for: the key of its category. */
    public static class Request {
        public String requestKey = "";
    }

    private final BaseActivity activity;
    private final Handler handler = new Handler();
    private final LoadingDialog progressDialog;
    private final Runnable fetchTask = new GridFetchTask(this);
    private final Request request = new Request();
    private final int listType;
    private final int imageSize;
    private final ListView actionList;
    private final GridView gridView;
    private final ArrayList shopItems = new ArrayList();
    private final ArrayList shopImages = new ArrayList();
    private ArrayList actions = new ArrayList();
    private GridResult result;
    private int pageIndex = 1;
    private int selectedIndex = -1;
    /** The first visible cell when the end of the grid was last reached. */
    private int lastVisible = -1;
    private boolean loading;
    private boolean completed;
    /** The next page replaces the grid (a new category) instead of adding to it. */
    private boolean resetRequested;

    public CListGridView(BaseActivity activity, ActionItem item) {
        super(activity);
        this.activity = activity;
        request.requestKey = item.actionParam;
        listType = item.code;
        imageSize = HashUtil.dipToPx(activity, 80);
        actionList = new ListView(activity);
        gridView = new GridView(activity);
        gridView.setColumnWidth(imageSize);
        gridView.setNumColumns(GridView.AUTO_FIT);
        gridView.setOnScrollListener(new ShopListAdapterHelper(this));
        addView(actionList, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        addView(gridView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 2));
        progressDialog = LoadingDialog.create(activity);
        progressDialog.show();
        new Thread(fetchTask).start();
    }

    public static BaseActivity getActivity(CListGridView v) {
        return v.activity;
    }

    public static Handler getHandler(CListGridView v) {
        return v.handler;
    }

    public static LoadingDialog getProgressDialog(CListGridView v) {
        return v.progressDialog;
    }

    public static Runnable getFetchTask(CListGridView v) {
        return v.fetchTask;
    }

    public static Request getRequest(CListGridView v) {
        return v.request;
    }

    public static int getPageIndex(CListGridView v) {
        return v.pageIndex;
    }

    /** Page 1 starts a grid again, so its end may load the next page again. */
    public static void setPageIndex(CListGridView v, int pageIndex) {
        v.pageIndex = pageIndex;
        v.lastVisible = pageIndex == 1 ? -1 : v.lastVisible;
    }

    public static int getListType(CListGridView v) {
        return v.listType;
    }

    public static GridResult getResult(CListGridView v) {
        return v.result;
    }

    public static void setResult(CListGridView v, GridResult result) {
        v.result = result;
    }

    public static void setLoading(CListGridView v, boolean loading) {
        v.loading = loading;
    }

    public static void setCompleted(CListGridView v, boolean completed) {
        v.completed = completed;
    }

    /** A new category was asked for: its page replaces the grid. */
    public static void setResetRequested(CListGridView v, boolean resetRequested) {
        v.resetRequested = resetRequested;
    }

    public static boolean isResetRequested(CListGridView v) {
        return v.resetRequested;
    }

    /** Shows the fetched page on the UI thread. */
    public static void showResult(CListGridView v) {
        v.handler.post(new GridRefreshTask(v));
    }

    public static ArrayList getShopItems(CListGridView v) {
        return v.shopItems;
    }

    public static ArrayList getShopImages(CListGridView v) {
        return v.shopImages;
    }

    public static void appendItems(CListGridView v, ArrayList actions) {
        v.actions.addAll(actions);
        ((BaseAdapter) v.actionList.getAdapter()).notifyDataSetChanged();
    }

    public static GridView getGridView(CListGridView v) {
        return v.gridView;
    }

    public static int getImageSize(CListGridView v) {
        return v.imageSize;
    }

    public static int getSelectedIndex(CListGridView v) {
        return v.selectedIndex;
    }

    public static void selectAction(CListGridView v, ActionItem item) {
        v.selectedIndex = v.actions.indexOf(item);
    }

    /** Colours the chosen category and loads its grid. */
    public static void refreshView(CListGridView v) {
        ((BaseAdapter) v.actionList.getAdapter()).notifyDataSetChanged();
        v.request.requestKey = ((ActionItem) v.actions.get(v.selectedIndex)).actionParam;
        setPageIndex(v, 1);
        v.resetRequested = true;
        v.progressDialog.show();
        new Thread(v.fetchTask).start();
    }

    /** Loads the next page into the grid once per arrival at its end, while pages remain and no load runs. */
    public void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (visibleItemCount < totalItemCount && firstVisibleItem + visibleItemCount == totalItemCount && firstVisibleItem != lastVisible) {
            lastVisible = firstVisibleItem;
            if (result != null && result.pageInfo != null && pageIndex < result.pageInfo.pageCount && !loading) {
                pageIndex++;
                resetRequested = false;
                progressDialog.show();
                new Thread(fetchTask).start();
            }
        }
    }

    public void showItems(ArrayList actions) {
        this.actions = actions;
        actionList.setAdapter(new ActionListAdapter(this, actions));
    }

    /** A failed status: its message with its actions, retry unless it has more, and close. */
    public void showMessage(BaseActivity context, ApiResult result) {
        progressDialog.dismiss();
        loading = false;
        CharSequence[] labels = ResultDialogHelper.labels(context, result.actions, !result.hasMore);
        new AlertDialog.Builder(context).setTitle(result.message).setItems(labels, new GridItemClickListener(this, result, context, labels)).show();
    }
}
