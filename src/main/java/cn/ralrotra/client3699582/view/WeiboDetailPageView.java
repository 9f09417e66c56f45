/*
 * Shows one post above two tabs that switch a single ListView between two adapters, one per list,
 * all inside a scroll view. The constructor builds the views in code, shows a loading dialog and
 * runs WeiboDetailCallback on a new thread. The same runnable is kept as retryRunnable. Helper
 * classes reach the state through static getters and setters. showPost resets both lists once the
 * post has arrived, and tapping a "load more" row runs DetailLoader with this view.
 */
package cn.ralrotra.client3699582.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.ralrotra.client3699582.BaseActivity;
import cn.ralrotra.client3699582.R;
import unnamed.ActionItem;
import unnamed.WeiboDetailActionChoiceListener;
import unnamed.ApiResult;
import unnamed.DetailLoader;
import unnamed.LoadMoreItem;
import unnamed.LoadingDialog;
import unnamed.ResultDialogHelper;
import unnamed.WeiboDetail;
import unnamed.WeiboDetailAdapter;
import unnamed.WeiboDetailCallback;

/**
 * A post with its two lists (mode 1 its comments, mode 2 its reposts) under two tabs. Each list
 * loads its next page when its "load more" row is tapped.
 */
public class WeiboDetailPageView extends ScrollView implements View.OnClickListener, AdapterView.OnItemClickListener {

    private final BaseActivity context;
    private final Handler handler = new Handler();
    private final LoadingDialog loadingDialog;
    private final String detailId;
    private final TextView postText;
    private final TextView firstTab;
    private final ListView listView;
    private final WeiboDetailAdapter adapterOne;
    private final WeiboDetailAdapter adapterTwo;
    /**
     * The runnable of the first load, kept so it can run again. It is read through
     * getRetryRunnable.
     */
    private final Runnable retryRunnable;
    private WeiboDetail dataHolder;
    /**
     * 1 means adapterOne is shown and 2 means adapterTwo. onClick and showPost set it.
     */
    private int mode = 1;
    /**
     * The page numbers put into the list keys. Both start at 1 and move on only through the
     * setters.
     */
    private int pageOneIndex = 1;
    private int pageTwoIndex = 1;

    public WeiboDetailPageView(BaseActivity context, ActionItem item) {
        super(context);
        this.context = context;
        detailId = item.sourceId;
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        postText = new TextView(context);
        postText.setPadding(20, 20, 20, 20);
        page.addView(postText);
        LinearLayout tabs = new LinearLayout(context);
        firstTab = new TextView(context);
        firstTab.setText(R.string.lists_tab_comments);
        TextView secondTab = new TextView(context);
        secondTab.setText(R.string.lists_tab_reposts);
        for (TextView tab : new TextView[] {firstTab, secondTab}) {
            tab.setPadding(20, 20, 20, 20);
            tab.setOnClickListener(this);
            tabs.addView(tab);
        }
        page.addView(tabs);
        listView = new ListView(context);
        listView.setOnItemClickListener(this);
        // Asks for wrap height. Inside the scroll view, setListViewHeightBasedOnChildren sets the
        // real height.
        page.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        addView(page);
        adapterOne = new WeiboDetailAdapter(context);
        adapterTwo = new WeiboDetailAdapter(context);
        listView.setAdapter(adapterOne);
        loadingDialog = LoadingDialog.create(context);
        loadingDialog.show();
        retryRunnable = new WeiboDetailCallback(this);
        // The dialog is shown before the thread starts, so it is up while the post loads.
        new Thread(retryRunnable).start();
    }

    public static BaseActivity getContext(WeiboDetailPageView v) {
        return v.context;
    }

    public static Handler getHandler(WeiboDetailPageView v) {
        return v.handler;
    }

    public static LoadingDialog getLoadingDialog(WeiboDetailPageView v) {
        return v.loadingDialog;
    }

    public static int getMode(WeiboDetailPageView v) {
        return v.mode;
    }

    public static String getDetailId(WeiboDetailPageView v) {
        return v.detailId;
    }

    /** The query part that asks for the comments' next page. */
    public static String getFirstListKey(WeiboDetailPageView v) {
        // With pageOneIndex 3 this gives "&List=comments&Page=3".
        return "&List=comments&Page=" + v.pageOneIndex;
    }

    /** The query part that asks for the reposts' next page. */
    public static String getSecondListKey(WeiboDetailPageView v) {
        return "&List=reposts&Page=" + v.pageTwoIndex;
    }

    public static void setResult(WeiboDetailPageView v, WeiboDetail result) {
        v.dataHolder = result;
    }

    public static WeiboDetail getDataHolder(WeiboDetailPageView v) {
        return v.dataHolder;
    }

    public static WeiboDetailAdapter getAdapterOne(WeiboDetailPageView v) {
        return v.adapterOne;
    }

    public static WeiboDetailAdapter getAdapterTwo(WeiboDetailPageView v) {
        return v.adapterTwo;
    }

    public static void setPageOneIndex(WeiboDetailPageView v, int index) {
        v.pageOneIndex = index;
    }

    public static void setPageTwoIndex(WeiboDetailPageView v, int index) {
        v.pageTwoIndex = index;
    }

    public static ListView getListView(WeiboDetailPageView v) {
        return v.listView;
    }

    public static Runnable getRetryRunnable(WeiboDetailPageView v) {
        return v.retryRunnable;
    }

    /**
     * The post arrived (on the UI thread): its text is shown, and both lists start again from a
     * "load more" row that stands for their first page.
     */
    public static void showPost(WeiboDetailPageView v) {
        v.postText.setText(v.dataHolder.content.text);
        for (WeiboDetailAdapter adapter : new WeiboDetailAdapter[] {v.adapterOne, v.adapterTwo}) {
            adapter.items.clear();
            // Each list holds a single LoadMoreItem, so a tap on it fetches that list's first
            // page.
            adapter.items.add(new LoadMoreItem(v.context.getString(R.string.load_more)));
            adapter.notifyDataSetChanged();
        }
        v.pageTwoIndex = 1;
        v.mode = 1;
        // mode goes back to 1 and the list shows adapterOne, so the first tab is selected after
        // each post load.
        v.listView.setAdapter(v.adapterOne);
    }

    /** Makes the list as high as its rows, since the page scrolls as a whole. */
    public void setListViewHeightBasedOnChildren(ListView list) {
        int height = 0;
        // Each row is built by the adapter and measured with no size limit. Three rows of 40 px
        // with a 1 px divider give 123.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            row.measure(0, 0);
            height += row.getMeasuredHeight() + list.getDividerHeight();
        }
        ViewGroup.LayoutParams params = list.getLayoutParams();
        params.height = height;
        list.setLayoutParams(params);
    }

    /** A failed status: its message with its actions, retry unless it has more, and close. */
    public void showResult(Context context, ApiResult result) {
        // The listener gets the same label array, so it can map the chosen index back to its
        // label.
        CharSequence[] labels = ResultDialogHelper.labels(context, result.actions, !result.hasMore);
        new AlertDialog.Builder(context).setTitle(result.message).setItems(labels, new WeiboDetailActionChoiceListener(this, result, context, labels)).show();
    }

    /** A tab shows its list; a list not loaded yet loads its first page. */
    public void onClick(View tab) {
        // Any view other than firstTab selects mode 2.
        mode = tab == firstTab ? 1 : 2;
        WeiboDetailAdapter adapter = mode == 1 ? adapterOne : adapterTwo;
        listView.setAdapter(adapter);
        // Worked out again on each switch, because the two adapters can hold different numbers of
        // rows.
        setListViewHeightBasedOnChildren(listView);
        // Only the second tab loads by itself here. When its page is 1 and its only row is the
        // LoadMoreItem, position 0 goes to onItemClick as if that row had been tapped.
        if (mode == 2 && pageTwoIndex == 1 && adapter.getCount() == 1) {
            onItemClick(listView, tab, 0, 0);
        }
    }

    /** The "load more" row loads the list's next page. */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only a LoadMoreItem row starts a load. Other rows do nothing here.
        if (parent.getAdapter().getItem(position) instanceof LoadMoreItem) {
            loadingDialog.show();
            // DetailLoader gets this view, from which it can read the mode and the page keys to
            // choose what to fetch.
            new Thread(new DetailLoader(this)).start();
        }
    }
}
