/*
 * Holds the nearby-shop list's state for the helper classes that load and show it. showResult
 * takes the first result and posts a ShopListUpdateTask. Scrolling goes through
 * ShopListAdapterHelper to a ShopScrollListener, and the search box and the category popup each
 * have their own listeners. The helpers read and change the page, page count, keyword, category,
 * flags and shop rows through the static accessors. reload locks on loadTask to order a fresh
 * first-page load after any running one, and UI updates go through the view's handler.
 */
package cn.ralrotra.client3699582.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.ralrotra.client3699582.BaseActivity;
import cn.ralrotra.client3699582.R;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.DialogDismissListener;
import unnamed.ShopCategory;
import unnamed.ShopCategoryAdapter;
import unnamed.ShopCategoryClickListener;
import unnamed.ShopItemClickListener;
import unnamed.ShopListAdapter;
import unnamed.ShopListAdapterHelper;
import unnamed.ShopListResult;
import unnamed.ShopListUpdateTask;
import unnamed.ShopLoadTask;
import unnamed.ShopScrollListener;
import unnamed.ShopSearchClickListener;
import unnamed.ShopSearchEditorListener;
import unnamed.ShopSearchTextWatcher;

/**
 * Nearby shops: the shops of the chosen category, paged in as the list scrolls, with a category
 * filter and a search box; a shop opens its location detail.
 */
public class WeShopAroundView extends LinearLayout implements View.OnClickListener {

    /**
     * Static, so all instances share one popup: each click on a category label replaces it, and
     * getCategoryPopup returns the latest.
     */
    private static PopupWindow categoryPopup;
    public InputMethodManager inputMethodManager;
    private BaseActivity activity;
    private ActionItem actionItem;
    private ShopListResult response;
    /**
     * Final, so the rows are always this one list; helpers reach it through getShops.
     */
    private final ArrayList shops = new ArrayList();
    /**
     * Empty until showResult replaces it with the result's categories; a tap on the label before
     * that opens an empty list.
     */
    private ArrayList categories = new ArrayList();
    private ShopCategory category;
    private String keyword = "";
    private int page = 1;
    private int pageCount = 1;
    /**
     * Stays -1 until a position is recorded; setPage with page 1 puts it back to -1.
     */
    private int lastVisibleIndex = -1;
    private boolean loading;
    private boolean refresh;
    private ShopListAdapter shopAdapter;
    private final ShopListAdapterHelper scrollHelper;
    /**
     * Given this view, and also the lock that reload holds while it runs.
     */
    private final ShopLoadTask loadTask = new ShopLoadTask(this);
    /**
     * Made with the view; postUpdate posts the list updates to it.
     */
    private final Handler handler = new Handler();
    private final ListView listView;
    private final EditText searchInput;
    private final View searchIcon;
    private final TextView categoryLabel;

    public WeShopAroundView(Context context) {
        super(context);
        inflate(context, R.layout.weshop_around_view, this);
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        listView = (ListView) findViewById(R.id.around_list);
        searchInput = (EditText) findViewById(R.id.around_search);
        searchIcon = findViewById(R.id.around_search_icon);
        categoryLabel = (TextView) findViewById(R.id.around_category);
        // The label's clicks come to onClick below, the only click this class handles itself.
        categoryLabel.setOnClickListener(this);
        listView.setOnItemClickListener(new ShopItemClickListener(this));
        scrollHelper = new ShopListAdapterHelper(new ShopScrollListener(this));
        // Scroll events go to the helper, which is built around a ShopScrollListener given this
        // view.
        listView.setOnScrollListener(scrollHelper);
        searchInput.setOnClickListener(new ShopSearchClickListener(this));
        searchInput.setOnEditorActionListener(new ShopSearchEditorListener(this));
        searchInput.addTextChangedListener(new ShopSearchTextWatcher(this));
    }

    /** Shows the first page; the first of the districts, if any, is the chosen category. */
    public void showResult(BaseActivity activity, ArrayList districtList, ActionItem actionItem, ShopListResult result) {
        this.activity = activity;
        this.actionItem = actionItem;
        this.categories = result.categories;
        // Only the first district is taken; an empty or null list keeps the category and label
        // already set.
        if (districtList != null && districtList.size() > 0) {
            category = (ShopCategory) districtList.get(0);
            categoryLabel.setText(category.name);
        }
        response = result;
        // When paging is absent, page and page count keep their first values.
        if (result.paging != null) {
            page = result.paging.pageIndex;
            pageCount = result.paging.pageCount;
        }
        postUpdate(this);
    }

    /** The category label opens the category list under it. */
    public void onClick(View v) {
        // A new list and popup are built on every tap, so the categories shown are those of the
        // latest result.
        ListView list = new ListView(getContext());
        list.setBackgroundColor(Color.WHITE);
        list.setAdapter(new ShopCategoryAdapter(this, activity, categories));
        list.setOnItemClickListener(new ShopCategoryClickListener(this));
        // The popup is half as wide as this view and focusable, so it takes focus and key events
        // while shown.
        categoryPopup = new PopupWindow(list, getWidth() / 2, LayoutParams.WRAP_CONTENT, true);
        // On older platform versions a popup closes on an outside tap only when it has a
        // background drawable.
        categoryPopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        categoryPopup.showAsDropDown(categoryLabel);
    }

    public static PopupWindow getCategoryPopup() {
        return categoryPopup;
    }

    public static BaseActivity getActivity(WeShopAroundView v) {
        return v.activity;
    }

    public static ActionItem getActionItem(WeShopAroundView v) {
        return v.actionItem;
    }

    public static ArrayList getCategories(WeShopAroundView v) {
        return v.categories;
    }

    public static ShopCategory getCategory(WeShopAroundView v) {
        return v.category;
    }

    public static void setCategory(WeShopAroundView v, ShopCategory category) {
        v.category = category;
    }

    public static TextView getCategoryLabel(WeShopAroundView v) {
        return v.categoryLabel;
    }

    public static ArrayList getShops(WeShopAroundView v) {
        return v.shops;
    }

    public static ShopListResult getResponse(WeShopAroundView v) {
        return v.response;
    }

    public static void setResponse(WeShopAroundView v, ShopListResult response) {
        v.response = response;
    }

    public static String getKeyword(WeShopAroundView v) {
        return v.keyword;
    }

    public static void setKeyword(WeShopAroundView v, String keyword) {
        v.keyword = keyword;
    }

    public static int getPage(WeShopAroundView v) {
        return v.page;
    }

    /** Page 1 starts the list again, so its end may load the next page again. */
    public static void setPage(WeShopAroundView v, int page) {
        v.page = page;
        // Example: page 3 keeps the index last recorded, while page 1 resets it to -1.
        v.lastVisibleIndex = page == 1 ? -1 : v.lastVisibleIndex;
    }

    public static void incrementPage(WeShopAroundView v) {
        v.page++;
    }

    public static int getPageCount(WeShopAroundView v) {
        return v.pageCount;
    }

    public static void setPageCount(WeShopAroundView v, int pageCount) {
        v.pageCount = pageCount;
    }

    public static int getLastVisibleIndex(WeShopAroundView v) {
        return v.lastVisibleIndex;
    }

    public static void setLastVisibleIndex(WeShopAroundView v, int index) {
        v.lastVisibleIndex = index;
    }

    public static boolean isLoading(WeShopAroundView v) {
        return v.loading;
    }

    public static void setLoading(WeShopAroundView v, boolean loading) {
        v.loading = loading;
    }

    public static void setRefresh(WeShopAroundView v, boolean refresh) {
        v.refresh = refresh;
    }

    public static Runnable getLoadTask(WeShopAroundView v) {
        return v.loadTask;
    }

    /**
     * Loads page 1 again on a new thread once a load still running has ended, so that its rows and
     * page don't reach the new list and its update, no longer current, is not shown; the first page's
     * update replaces the rows.
     */
    public static void reload(WeShopAroundView v) {
        new Thread(() -> {
            synchronized (v.loadTask) {
                // Both are reset under the lock, right before the run, so the run starts from page
                // 1 with no earlier response.
                setPage(v, 1);
                setResponse(v, null);
                v.loadTask.run();
            }
        }).start();
    }

    public static void postUpdate(WeShopAroundView v) {
        // Each call posts a new ShopListUpdateTask, which runs later on the handler's thread, not
        // during this call.
        v.handler.post(new ShopListUpdateTask(v));
    }

    public static ShopListAdapter getShopAdapter(WeShopAroundView v) {
        return v.shopAdapter;
    }

    public static void setShopAdapter(WeShopAroundView v, ShopListAdapter adapter) {
        v.shopAdapter = adapter;
    }

    public static ShopListAdapterHelper getScrollHelper(WeShopAroundView v) {
        return v.scrollHelper;
    }

    public static ListView getListView(WeShopAroundView v) {
        return v.listView;
    }

    public static EditText getSearchInput(WeShopAroundView v) {
        return v.searchInput;
    }

    public static View getSearchIcon(WeShopAroundView v) {
        return v.searchIcon;
    }

    public static void showError(WeShopAroundView v, BaseActivity activity, String message) {
        // Shows the message with the app icon and a fixed title; its OK button gets a
        // DialogDismissListener given this view.
        new AlertDialog.Builder(activity).setIcon(R.drawable.icon).setTitle(R.string.dialog_title).setMessage(message).setPositiveButton(R.string.dialog_btn_ok, new DialogDismissListener(v)).show();
    }
}
