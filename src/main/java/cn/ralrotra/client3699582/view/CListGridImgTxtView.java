/*
 * Shows a paged list as an auto-fit grid of 100 dp columns, as many as fit the width, and loads
 * each page on a background thread. refresh and prepareFetch choose the page to ask for and keep
 * it in nextPage. showPage hands a good page to the page callback and only then makes it the
 * current page. The fetching flag and the loading dialog cover each load.
 */
package cn.ralrotra.client3699582.view;

import android.widget.GridView;
import android.widget.Toast;

import cn.ralrotra.client3699582.BaseActivity;
import unnamed.ActionItem;
import unnamed.GridLoadingCallback;
import unnamed.GridRefreshCallback;
import unnamed.GridScrollListener;
import unnamed.HashUtil;
import unnamed.ImgTxtAdapter;
import unnamed.ImgTxtLoader;
import unnamed.ListPageResult;
import unnamed.LoadingDialog;
import unnamed.PageCallback;
import unnamed.PullRefreshListener;

/**
 * A grid of goods, picture over title, of the list that its action names. It loads its next page
 * when its end is reached; pulling it down loads it again from the first page.
 */
public class CListGridImgTxtView extends GridView {

    private final ActionItem listAction;
    private final ImgTxtAdapter adapter = new ImgTxtAdapter(this);
    private final Runnable loader = new ImgTxtLoader(this);
    private final PageCallback pageCallback = new GridRefreshCallback(this);
    private final LoadingDialog loadingDialog;
    private ListPageResult result;
    private int page;
    /**
     * The page being asked for; it becomes page only when that load succeeds, so after a failure
     * the same page is asked for again.
     */
    private int nextPage;
    private int pageCount;
    private int lastVisible = -1;
    private boolean fetching;

    public CListGridImgTxtView(BaseActivity activity, ActionItem item) {
        super(activity);
        listAction = item;
        setColumnWidth(HashUtil.dipToPx(activity, 100));
        setNumColumns(AUTO_FIT);
        setAdapter(adapter);
        setOnScrollListener(new GridScrollListener(this));
        setOnTouchListener(new PullRefreshListener(new GridLoadingCallback(this)));
        // Created before refresh below, which shows it; if the two were swapped, show would be
        // called on null.
        loadingDialog = LoadingDialog.create(activity);
        refresh(this);
    }

    public static ImgTxtAdapter getAdapter(CListGridImgTxtView v) {
        return v.adapter;
    }

    public static ActionItem getListAction(CListGridImgTxtView v) {
        return v.listAction;
    }

    public static ListPageResult getResult(CListGridImgTxtView v) {
        return v.result;
    }

    public static int getNextPage(CListGridImgTxtView v) {
        return v.nextPage;
    }

    public static int getLastVisible(CListGridImgTxtView v) {
        return v.lastVisible;
    }

    public static void setLastVisible(CListGridImgTxtView v, int lastVisible) {
        v.lastVisible = lastVisible;
    }

    public static Runnable getLoader(CListGridImgTxtView v) {
        return v.loader;
    }

    public static LoadingDialog getLoadingDialog(CListGridImgTxtView v) {
        return v.loadingDialog;
    }

    public static int getPage(CListGridImgTxtView v) {
        return v.page;
    }

    public static int getPageCount(CListGridImgTxtView v) {
        return v.pageCount;
    }

    public static boolean isFetching(CListGridImgTxtView v) {
        return v.fetching;
    }

    public static void setFetching(CListGridImgTxtView v, boolean fetching) {
        v.fetching = fetching;
    }

    /** The page after the one shown is asked for. */
    public static void prepareFetch(CListGridImgTxtView v) {
        // Built from page, not from nextPage: with page 2 shown, two calls in a row both ask for
        // 3, and a failed load of 3 leaves page at 2.
        v.nextPage = v.page + 1;
    }

    /** Loads the grid again from its first page. */
    public static void refresh(CListGridImgTxtView v) {
        v.nextPage = 1;
        v.lastVisible = -1;
        v.loadingDialog.show();
        new Thread(v.loader).start();
    }

    /** The loader's answer, on the UI thread: the page goes to the grid through its page callback. */
    public static void showPage(CListGridImgTxtView v, ListPageResult result, Exception error) {
        // Either failure shows one short toast, using the exception's message when there is one;
        // the grid, the page and the page count are left as they were.
        if (error != null || !result.status.success) {
            Toast.makeText(v.getContext(), error != null ? error.getMessage() : result.status.message, Toast.LENGTH_SHORT).show();
        } else {
            v.result = result;
            // result is set first so the callback sees the new page, while page still holds the
            // old number as it runs, for example page 2 against nextPage 1 after a refresh.
            v.pageCallback.invoke();
            v.page = v.nextPage;
            // Without page info the previous count is kept.
            if (result.pageInfo != null) {
                v.pageCount = result.pageInfo.pageCount;
            }
        }
        // Reached on both branches, so a failure also clears the flag and closes the dialog.
        v.fetching = false;
        v.loadingDialog.dismiss();
    }
}
