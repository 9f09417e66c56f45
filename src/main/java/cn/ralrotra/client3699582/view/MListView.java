package cn.ralrotra.client3699582.view;

import android.content.Context;
import android.os.Handler;
import android.widget.LinearLayout;

import java.util.List;

import cn.ralrotra.client3699582.BaseActivity;
import cn.ralrotra.client3699582.component.PagedListView;
import unnamed.ActionItem;
import unnamed.CouponListPageTask;
import unnamed.CouponListResult;
import unnamed.ListAdapter;
import unnamed.ListLoadTask;
import unnamed.ListPageResult;
import unnamed.ListRefreshTask;
import unnamed.ListReloadTask;
import unnamed.ListUpdateTask;
import unnamed.ShopListAdapterHelper;

/**
 * A list of goods inside a screen: the goods of its action, loaded 20 at a time as the list
 * reaches its end; a row opens its goods.
 */
public class MListView extends LinearLayout {

    private final Handler uiHandler = new Handler();
    private final PagedListView listView;
    private final ShopListAdapterHelper adapterHelper;
    private BaseActivity activity;
    private ActionItem listAction;
    private ListAdapter listAdapter;
    private List items;
    private ListPageResult result;
    private int currentPage;
    private int pageCount;
    private boolean couponPages;

    public MListView(Context context) {
        super(context);
        listView = new PagedListView(context);
        adapterHelper = new ShopListAdapterHelper(listView);
        listView.setOnScrollListener(adapterHelper);
        listView.loadMore = new ListRefreshTask(this);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows the goods of the action's list, from its first page. */
    public void setData(BaseActivity activity, ActionItem item) {
        this.activity = activity;
        listAction = item;
        uiHandler.post(new ListReloadTask(this));
    }

    /** Shows the first page of a coupon list already loaded; its later pages load like the goods'. */
    public void setData(BaseActivity activity, ActionItem item, CouponListResult coupons) {
        this.activity = activity;
        listAction = item;
        couponPages = true;
        currentPage = 1;
        CouponListPageTask.show(this, coupons);
    }

    public static BaseActivity getActivity(MListView v) {
        return v.activity;
    }

    public static ActionItem getListAction(MListView v) {
        return v.listAction;
    }

    public static int getCurrentPage(MListView v) {
        return v.currentPage;
    }

    public static void setCurrentPage(MListView v, int currentPage) {
        v.currentPage = currentPage;
    }

    public static int getPageCount(MListView v) {
        return v.pageCount;
    }

    public static void setPageCount(MListView v, int pageCount) {
        v.pageCount = pageCount;
    }

    public static List getItems(MListView v) {
        return v.items;
    }

    public static void setItems(MListView v, List items) {
        v.items = items;
    }

    public static ListAdapter getListAdapter(MListView v) {
        return v.listAdapter;
    }

    public static void setListAdapter(MListView v, ListAdapter listAdapter) {
        v.listAdapter = listAdapter;
    }

    public static ShopListAdapterHelper getAdapterHelper(MListView v) {
        return v.adapterHelper;
    }

    public static PagedListView getListView(MListView v) {
        return v.listView;
    }

    public static ListPageResult getResult(MListView v) {
        return v.result;
    }

    public static void setResult(MListView v, ListPageResult result) {
        v.result = result;
    }

    public static Handler getUiHandler(MListView v) {
        return v.uiHandler;
    }

    /** Loads the page after the one shown, unless the last page is shown. */
    public static void refresh(MListView v) {
        if (!v.listView.isLastPage) {
            v.currentPage++;
            new Thread(v.couponPages ? new CouponListPageTask(v) : new ListLoadTask(v)).start();
        }
    }

    /** Shows the loaded page on the UI thread. */
    public static void updateList(MListView v) {
        v.uiHandler.post(new ListUpdateTask(v));
    }
}
