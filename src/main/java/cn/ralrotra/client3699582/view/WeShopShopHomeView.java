/*
 * Lists the shops of the item's category page by page and adds a keyword search with history
 * suggestions. The constructor inflates the layout, wires the touch, scroll, editor and suggestion
 * listeners, and loads the first page with an empty tag and empty keywords. startSearch moves
 * currentPage on, puts new keywords at the front of history and runs SearchPageLoader on a new
 * thread. That loader and the helper runnables reach the view's state through the static get and
 * set methods. Scrolling to the end loads the next page with the last keywords. Tapping the search
 * box widens it, shows the history and brings up the keyboard after a short delay.
 */
package cn.ralrotra.client3699582.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;

import cn.ralrotra.client3699582.BaseActivity;
import cn.ralrotra.client3699582.R;
import cn.ralrotra.client3699582.component.LayoutRelative;
import cn.ralrotra.client3699582.component.LoadMoreListView;
import cn.ralrotra.client3699582.component.SuggestionView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import unnamed.ActionItem;
import unnamed.ShopHomeDialogDismissListener;
import unnamed.LoadingDialog;
import unnamed.SearchBoxMotionListener;
import unnamed.SearchBoxTouchListener;
import unnamed.SearchClearTouchListener;
import unnamed.SearchEditorActionListener;
import unnamed.SearchPageLoader;
import unnamed.ShopHomeUpdateRunnable;
import unnamed.ShopListAdapter;
import unnamed.ShowInputMethodTask;
import unnamed.ShopViewParamsRunnable;
import unnamed.ViewLayoutParamsRunnable;

/**
 * The shop home: the shops of the item's category, page by page as the list is scrolled, and a
 * search box that opens when tapped, searches by the keyboard's search key and closes again when
 * left empty.
 */
public class WeShopShopHomeView extends LayoutRelative implements View.OnClickListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

    /** The query the item adds to each search request. */
    public static class RequestParams {
        /**
         * Set once, from the item's actionParam, in the constructor.
         */
        public String queryString;
    }

    private BaseActivity activity;
    /**
     * A no-argument Handler is bound to the looper of the thread that builds the view, so posted
     * runnables run on that thread.
     */
    private Handler handler = new Handler();
    private Dialog progressDialog;
    private EditText searchEdit;
    private SuggestionView suggestionView;
    private LoadMoreListView listView;
    private ShopListAdapter listAdapter;
    private RequestParams requestParams = new RequestParams();
    private long categoryId;
    private boolean searching;
    private boolean paging;
    /**
     * Set to true before a load started by scrolling. Callers read it through isAppending.
     */
    private boolean appending;
    private String keywords = "";
    /**
     * The keywords of the last search started. onScroll reuses them to load further pages of the
     * same search.
     */
    private String searchKeywords = "";
    /**
     * Newest first and without duplicates, as startSearch keeps it. Suggestion positions index
     * straight into it.
     */
    private ArrayList<String> history = new ArrayList<String>();
    /**
     * 0 means a new search. startSearch clears the results on 0 and then increments, so the first
     * request runs with currentPage 1.
     */
    private int currentPage;
    private int totalPages;
    /**
     * Holds results gathered across pages. It is cleared only when a search starts at page 0.
     */
    private ArrayList resultList = new ArrayList();
    private ArrayList displayItems = new ArrayList();

    public static BaseActivity getActivity(WeShopShopHomeView v) {
        return v.activity;
    }

    public static Dialog getProgressDialog(WeShopShopHomeView v) {
        return v.progressDialog;
    }

    public static Handler getHandler(WeShopShopHomeView v) {
        return v.handler;
    }

    /**
     * requestLayout measures the view again and invalidate redraws it.
     */
    public static void refreshLayout(WeShopShopHomeView v) {
        v.requestLayout();
        v.invalidate();
    }

    public static void showError(WeShopShopHomeView v, BaseActivity activity, String message) {
        new AlertDialog.Builder(activity).setIcon(R.drawable.icon).setTitle(R.string.dialog_title).setMessage(message).setPositiveButton(R.string.dialog_btn_ok, new ShopHomeDialogDismissListener(v)).show();
    }

    public static EditText getSearchEdit(WeShopShopHomeView v) {
        return v.searchEdit;
    }

    public static SuggestionView getSuggestionView(WeShopShopHomeView v) {
        return v.suggestionView;
    }

    public static boolean isSearching(WeShopShopHomeView v) {
        return v.searching;
    }

    public static void setSearching(WeShopShopHomeView v, boolean searching) {
        v.searching = searching;
    }

    public static void setPaging(WeShopShopHomeView v, boolean paging) {
        v.paging = paging;
    }

    public static String getKeywords(WeShopShopHomeView v) {
        return v.keywords;
    }

    public static void setKeywords(WeShopShopHomeView v, String keywords) {
        v.keywords = keywords;
    }

    public static long getCategoryId(WeShopShopHomeView v) {
        return v.categoryId;
    }

    public static int getCurrentPage(WeShopShopHomeView v) {
        return v.currentPage;
    }

    public static void setCurrentPage(WeShopShopHomeView v, int page) {
        v.currentPage = page;
    }

    public static int getTotalPages(WeShopShopHomeView v) {
        return v.totalPages;
    }

    public static void setTotalPages(WeShopShopHomeView v, int pages) {
        v.totalPages = pages;
    }

    public static boolean isAppending(WeShopShopHomeView v) {
        return v.appending;
    }

    public static void setAppending(WeShopShopHomeView v, boolean appending) {
        v.appending = appending;
    }

    public static RequestParams getRequestParams(WeShopShopHomeView v) {
        return v.requestParams;
    }

    public static List getResultList(WeShopShopHomeView v) {
        return v.resultList;
    }

    public static ArrayList getDisplayItems(WeShopShopHomeView v) {
        return v.displayItems;
    }

    public static void setDisplayItems(WeShopShopHomeView v, ArrayList items) {
        v.displayItems = items;
    }

    /** The rows to show for these results, as a list of their own. */
    public static ArrayList toDisplayItems(WeShopShopHomeView v, List items) {
        // A shallow copy, so later changes to the result list do not change the list handed back.
        return new ArrayList(items);
    }

    public static ShopListAdapter getListAdapter(WeShopShopHomeView v) {
        return v.listAdapter;
    }

    public static void setListAdapter(WeShopShopHomeView v, ShopListAdapter adapter) {
        v.listAdapter = adapter;
    }

    public static LoadMoreListView getListView(WeShopShopHomeView v) {
        return v.listView;
    }

    public WeShopShopHomeView(Context context, ActionItem item) {
        super(context);
        activity = (BaseActivity) context;
        requestParams.queryString = item.actionParam;
        categoryId = item.actionId;
        inflate(context, R.layout.weshop_shop_home, this);
        // The page keeps the focus while the search box is closed.
        setFocusableInTouchMode(true);
        requestFocus();
        progressDialog = LoadingDialog.create(context);
        searchEdit = (EditText) findViewById(R.id.shop_search_edit);
        suggestionView = (SuggestionView) findViewById(R.id.shop_suggestions);
        listView = (LoadMoreListView) findViewById(R.id.shop_list);
        searchEdit.setOnClickListener(this);
        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
        listView.setOnTouchListener(new SearchBoxTouchListener(this));
        listView.setOnScrollListener(this);
        findViewById(R.id.shop_header).setOnTouchListener(new SearchClearTouchListener(this));
        suggestionView.setOnItemClickListener(this);
        setOndispatchTouchEvent(new SearchBoxMotionListener(this));
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) searchEdit.getLayoutParams();
        // The box starts at wrap width. onClick widens it to match the parent.
        params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        // The params object is changed in place, and applying it is left to the posted runnable.
        handler.post(new ViewLayoutParamsRunnable(this, params));
        // The first load has empty keywords, so it adds nothing to history.
        startSearch(categoryId, "", "");
    }

    /** Loads the next page of the search; page 0 starts it afresh. */
    public void startSearch(long categoryId, String tag, String keywords) {
        // For a new query, a caller must first set currentPage to 0 through setCurrentPage.
        // Otherwise this call fetches the following page and keeps the old results.
        if (currentPage == 0) {
            resultList.clear();
        }
        currentPage++;
        searchKeywords = keywords;
        // Searching "tea" and then "milk" gives [milk, tea]. Searching "tea" again leaves the list
        // as it is, so a repeated word does not move to the front.
        if (!keywords.equals("") && !history.contains(keywords)) {
            history.add(0, keywords);
        }
        suggestionView.hide();
        // onScroll checks isShowing, so no further page starts while this dialog is up.
        progressDialog.show();
        new Thread(new SearchPageLoader(this, categoryId, tag, keywords)).start();
    }

    /** A tap on the search box opens it. */
    public void onClick(View v) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) searchEdit.getLayoutParams();
        params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        handler.post(new ShopViewParamsRunnable(this, params));
        handler.post(new ShopHomeUpdateRunnable(this));
        searchEdit.setFocusableInTouchMode(true);
        searchEdit.requestFocus();
        suggestionView.show(history);
        // Runs 200 ms later on a Timer thread, after this click handler has returned.
        new Timer().schedule(new ShowInputMethodTask(this), 200L);
    }

    /** A word searched before searches again. */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions follow the history order given to suggestionView.show, newest first.
        searchEdit.setText(history.get(position));
        // Fires the editor action listener as if the keyboard's search key were pressed, so a
        // chosen suggestion takes the same path as typed text.
        searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    public void onScroll(AbsListView view, int firstVisible, int visibleCount, int totalCount) {
        // With 10 rows, first visible row 6 and 4 rows visible, 6 + 4 >= 10, so the end has been
        // reached. A load also needs an adapter, at least one row, the list's isLastPage false and
        // no dialog showing.
        if (listAdapter != null && totalCount > 0 && firstVisible + visibleCount >= totalCount && !listView.isLastPage && !progressDialog.isShowing()) {
            // Marks this load as a continuation, for callers that read isAppending.
            appending = true;
            startSearch(categoryId, "", searchKeywords);
        }
    }

    /**
     * Scroll state is not used. Paging depends on onScroll alone.
     */
    public void onScrollStateChanged(AbsListView view, int state) {
    }
}
