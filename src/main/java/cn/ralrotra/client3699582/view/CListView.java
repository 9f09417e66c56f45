/*
 * Builds a vertical screen of a home button, a list of text rows and a progress footer, and starts
 * loading the first page on a background thread as soon as it is built. The load task, the scroll
 * listener and the home listener all get this view and reach its state through the static
 * accessors. The page counter is raised before a load, the loading flag and the footer mark a load
 * in progress, and showPage appends the page's rows and clears both. The rows list feeds the
 * adapter, and the items list, kept in the same order, backs row clicks.
 */
package cn.ralrotra.client3699582.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import cn.ralrotra.client3699582.BaseActivity;
import cn.ralrotra.client3699582.R;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.CListLoadTask;
import unnamed.HomeClickListener;
import unnamed.ListPageResult;
import unnamed.ListScrollListener;
import unnamed.ShopItem;
import unnamed.ShopListAdapterHelper;
import unnamed.TextListAdapter;

/**
 * A plain list of the titles of the goods that its action names, loaded page by page as it
 * scrolls; a row opens its goods, and the home button goes back to the home screen.
 */
public class CListView extends LinearLayout implements AdapterView.OnItemClickListener {

    private final BaseActivity activity;
    private final ActionItem listAction;
    private final View footer;
    /**
     * One runnable instance is reused: the constructor runs it on a new thread, and other callers
     * reach it through getLoadTask.
     */
    private final Runnable loadTask = new CListLoadTask(this);
    private final ArrayList<ShopItem> items = new ArrayList<ShopItem>();
    /**
     * One map per row, whose "text" key the adapter binds to the row's text view; it grows in step
     * with items, so a row's position is also its index in items.
     */
    private final ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
    private final TextListAdapter adapter;
    /**
     * Starts at 0; prepareLoad raises it by one before a load.
     */
    private int page;
    /**
     * Stays 0 until a loaded page carries page information.
     */
    private int pageCount;
    private int lastVisible = -1;
    private boolean loading;

    public CListView(BaseActivity activity, ActionItem item) {
        super(activity);
        this.activity = activity;
        listAction = item;
        setOrientation(VERTICAL);
        TextView home = new TextView(activity);
        home.setText(R.string.btn_webshop_main);
        home.setPadding(20, 20, 20, 20);
        home.setOnClickListener(new HomeClickListener(this));
        addView(home);
        ListView listView = new ListView(activity);
        adapter = new TextListAdapter(activity, rows, R.layout.list_text_wrap, new String[] {"text"}, new int[] {R.id.ListTextWrapText});
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new ShopListAdapterHelper(new ListScrollListener(this)));
        listView.setOnItemClickListener(this);
        // Height 0 with weight 1 lets the list take all the height left between the home button
        // and the footer.
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        footer = new ProgressBar(activity);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        addView(footer, params);
        // The counter goes from 0 to 1 before the first load thread starts.
        prepareLoad(this);
        new Thread(loadTask).start();
    }

    public static Context getContext(CListView v) {
        return v.activity;
    }

    public static ActionItem getListAction(CListView v) {
        return v.listAction;
    }

    public static View getFooter(CListView v) {
        return v.footer;
    }

    public static int getLastVisible(CListView v) {
        return v.lastVisible;
    }

    public static void setLastVisible(CListView v, int lastVisible) {
        v.lastVisible = lastVisible;
    }

    public static Runnable getLoadTask(CListView v) {
        return v.loadTask;
    }

    public static int getPage(CListView v) {
        return v.page;
    }

    public static int getPageCount(CListView v) {
        return v.pageCount;
    }

    public static boolean isLoading(CListView v) {
        return v.loading;
    }

    public static void setLoading(CListView v, boolean loading) {
        v.loading = loading;
    }

    /** The page after the one shown is asked for. */
    public static void prepareLoad(CListView v) {
        v.page++;
    }

    /** The load task's answer, on the UI thread: the page's rows go after the rows shown. */
    public static void showPage(CListView v, ListPageResult result, Exception error) {
        // On a thrown error or an unsuccessful status only a short toast shows, and the error's
        // message wins when both exist; no rows are added and pageCount keeps its value.
        if (error != null || !result.status.success) {
            Toast.makeText(v.activity, error != null ? error.getMessage() : result.status.message, Toast.LENGTH_SHORT).show();
        } else {
            for (ShopItem item : result.items) {
                HashMap<String, String> row = new HashMap<String, String>();
                row.put("text", item.title);
                v.rows.add(row);
                v.items.add(item);
            }
            if (result.pageInfo != null) {
                v.pageCount = result.pageInfo.pageCount;
            }
            v.adapter.notifyDataSetChanged();
        }
        // Runs on success and on failure alike, so the footer hides and the loading flag clears
        // either way, and another load can begin.
        v.footer.setVisibility(GONE);
        v.loading = false;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes items directly, which holds because each row and its goods are appended
        // together.
        ActionDispatcher.dispatch(activity, items.get(position).action, null);
    }
}
