/*
 * Builds the goods detail screen in two stages. The constructor inflates the layout, wires the
 * tab, arrow, buy and send listeners, selects tab 0 and shows a loading dialog. A background
 * thread meanwhile fetches the goods named by actionItem.actionParam and posts the result back
 * through handler to show on the main thread. show keeps the result in detail and binds the
 * gallery, the text fields, the comment list, the buyer grid, a WeShopDetailLoader callback and a
 * daemon auto-scroll thread. Sending a comment takes the same thread-then-post path into showSent,
 * and the static accessors hand this view's private fields, including the reply and panel state,
 * to code outside it.
 */
package cn.ralrotra.client3699582.view;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.json.JSONObject;

import cn.ralrotra.client3699582.BaseActivity;
import cn.ralrotra.client3699582.R;
import cn.ralrotra.client3699582.component.DetailGallery;
import cn.ralrotra.client3699582.component.MyRange;

import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.ApiResult;
import unnamed.AutoScrollRunnable;
import unnamed.CommentAdapter;
import unnamed.CommentItem;
import unnamed.DetailExpandClickListener;
import unnamed.DetailImageAdapter;
import unnamed.DetailRecommendTask;
import unnamed.DetailTabClickListener;
import unnamed.ExpandToggleListener;
import unnamed.GoodsDetail;
import unnamed.LoadingDialog;
import unnamed.PageCallback;
import unnamed.PhotoItemClickListener;
import unnamed.ShopCartCountTask;
import unnamed.TabOneClickListener;
import unnamed.TabTwoClickListener;
import unnamed.ThumbnailAdapter;
import unnamed.WeShopDetailLoader;

/**
 * The goods detail page: the pictures, which turn by themselves, the title and price, three tabs
 * (description, comments, buyers), and the buy bar with the cart count and the panel for the
 * number to buy. It loads the goods named by its item's actionParam.
 */
public class WeShopDetailPageView extends FrameLayout implements View.OnClickListener {

    private BaseActivity activity;
    private ActionItem actionItem;
    /**
     * Bound to the looper of the thread that builds the view; both background threads post their
     * results through it, so show and showSent run on that thread and not on the worker.
     */
    private Handler handler = new Handler();
    private LoadingDialog loadingDialog;
    /**
     * Null until show receives a successful load; onClick returns early while it is null, and
     * getSkuId reads through it.
     */
    private GoodsDetail detail;
    private PageCallback pageCallback;
    private DetailGallery gallery;
    private boolean scrollFlag;
    private boolean scrollingBack;
    private ListView commentList;
    private CommentAdapter commentAdapter;
    private TextView emptyText;
    private EditText commentEdit;
    /**
     * Empty means no reply is pending: onClick treats the text as a reply only when this is
     * non-empty and the text starts with it, and a successful send empties it again.
     */
    private String replyPrefix = "";
    /**
     * This id and replyCommentId are sent only with a reply; a plain comment sends 0 for both.
     */
    private long replyUserId;
    private long replyCommentId;
    private boolean animating;
    /**
     * Boxed and starting at TRUE, so the panel counts as collapsed before any toggle.
     */
    private Boolean collapsed = Boolean.TRUE;
    private View expandView;
    private View arrowView;
    private MyRange buyCountView;
    private TextView cartCountView;
    private ShopCartCountTask cartCountTask;
    private DetailRecommendTask recommendTask;
    /**
     * tabs and pages are parallel arrays: index i pairs a tab header with its page, which setTab
     * relies on.
     */
    private View[] tabs;
    private View[] pages;

    public static BaseActivity getActivity(WeShopDetailPageView v) {
        return v.activity;
    }

    public static Handler getHandler(WeShopDetailPageView v) {
        return v.handler;
    }

    /**
     * The view argument is not used; the message goes to ActionDispatcher.showError with no status
     * object.
     */
    public static void showMessage(WeShopDetailPageView v, BaseActivity activity, String message) {
        ActionDispatcher.showError(activity, message, null);
    }

    public static GoodsDetail getDetail(WeShopDetailPageView v) {
        return v.detail;
    }

    public static DetailGallery getGallery(WeShopDetailPageView v) {
        return v.gallery;
    }

    public static void setScrollFlag(WeShopDetailPageView v, boolean flag) {
        v.scrollFlag = flag;
    }

    public static boolean isScrollingBack(WeShopDetailPageView v) {
        return v.scrollingBack;
    }

    public static void setScrollingBack(WeShopDetailPageView v, boolean back) {
        v.scrollingBack = back;
    }

    public static ListView getCommentList(WeShopDetailPageView v) {
        return v.commentList;
    }

    public static CommentAdapter getCommentAdapter(WeShopDetailPageView v) {
        return v.commentAdapter;
    }

    /**
     * Returns the same ListView as getCommentList.
     */
    public static View getCommentLayout(WeShopDetailPageView v) {
        return v.commentList;
    }

    /**
     * Returns the same TextView as getEmptyText.
     */
    public static View getEmptyLayout(WeShopDetailPageView v) {
        return v.emptyText;
    }

    public static TextView getEmptyText(WeShopDetailPageView v) {
        return v.emptyText;
    }

    public static EditText getCommentEdit(WeShopDetailPageView v) {
        return v.commentEdit;
    }

    public static String getReplyPrefix(WeShopDetailPageView v) {
        return v.replyPrefix;
    }

    public static void setReplyPrefix(WeShopDetailPageView v, String prefix) {
        v.replyPrefix = prefix;
    }

    public static void setReplyUserId(WeShopDetailPageView v, long id) {
        v.replyUserId = id;
    }

    public static void setReplyCommentId(WeShopDetailPageView v, long id) {
        v.replyCommentId = id;
    }

    public static boolean isAnimating(WeShopDetailPageView v) {
        return v.animating;
    }

    public static void setAnimating(WeShopDetailPageView v, boolean animating) {
        v.animating = animating;
    }

    public static Boolean isCollapsed(WeShopDetailPageView v) {
        return v.collapsed;
    }

    public static void setCollapsed(WeShopDetailPageView v, Boolean collapsed) {
        v.collapsed = collapsed;
    }

    public static View getExpandView(WeShopDetailPageView v) {
        return v.expandView;
    }

    public static View getArrowView(WeShopDetailPageView v) {
        return v.arrowView;
    }

    /** Moves the buy panel up (positive) or down by distance pixels. */
    public static void changeExpandHeight(WeShopDetailPageView v, int distance) {
        // Example: a bottomMargin of 0 with distance 40 becomes 40. The cast needs the panel's
        // parent to be a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v.expandView.getLayoutParams();
        params.bottomMargin += distance;
        v.expandView.setLayoutParams(params);
    }

    public static ActionItem getActionItem(WeShopDetailPageView v) {
        return v.actionItem;
    }

    /**
     * Reads through detail, so it works only after a successful load.
     */
    public static long getSkuId(WeShopDetailPageView v) {
        return v.detail.info.skuId;
    }

    public static MyRange getBuyCountView(WeShopDetailPageView v) {
        return v.buyCountView;
    }

    public static TextView getCartCountView(WeShopDetailPageView v) {
        return v.cartCountView;
    }

    public static ShopCartCountTask getCartCountTask(WeShopDetailPageView v) {
        return v.cartCountTask;
    }

    public static void setCartCountTask(WeShopDetailPageView v, ShopCartCountTask task) {
        v.cartCountTask = task;
    }

    public static DetailRecommendTask getRecommendTask(WeShopDetailPageView v) {
        return v.recommendTask;
    }

    public static void setRecommendTask(WeShopDetailPageView v, DetailRecommendTask task) {
        v.recommendTask = task;
    }

    public WeShopDetailPageView(Context context, ActionItem item) {
        super(context);
        // The cast requires the context to be a BaseActivity.
        activity = (BaseActivity) context;
        actionItem = item;
        inflate(context, R.layout.weshop_detail, this);
        gallery = (DetailGallery) findViewById(R.id.detail_gallery);
        gallery.setOnItemClickListener(new PhotoItemClickListener(this));
        commentList = (ListView) findViewById(R.id.detail_comment_list);
        emptyText = (TextView) findViewById(R.id.detail_empty_text);
        commentEdit = (EditText) findViewById(R.id.detail_comment_edit);
        expandView = findViewById(R.id.detail_panel);
        arrowView = findViewById(R.id.detail_arrow);
        buyCountView = (MyRange) findViewById(R.id.detail_count);
        cartCountView = (TextView) findViewById(R.id.detail_cart_count);
        tabs = new View[] {findViewById(R.id.detail_tab0), findViewById(R.id.detail_tab1), findViewById(R.id.detail_tab2)};
        pages = new View[] {findViewById(R.id.detail_description), findViewById(R.id.detail_comment_page), findViewById(R.id.detail_buyers)};
        tabs[0].setOnClickListener(new DetailTabClickListener(this));
        tabs[1].setOnClickListener(new TabOneClickListener(this));
        tabs[2].setOnClickListener(new TabTwoClickListener(this));
        arrowView.setOnClickListener(new ExpandToggleListener(this));
        findViewById(R.id.detail_buy).setOnClickListener(new DetailExpandClickListener(this));
        findViewById(R.id.detail_comment_send).setOnClickListener(this);
        // Runs before the load starts, so only the description page is visible while the dialog
        // shows.
        setTab(0);
        loadingDialog = LoadingDialog.create(context);
        loadingDialog.show();
        // The network call runs off the main thread; on any exception the error is logged and
        // result stays null, which show turns into the system error message.
        new Thread(new Runnable() {
            public void run() {
                GoodsDetail result = null;
                try {
                    result = ApiClient.getGoodsDetail(activity, actionItem.actionParam);
                } catch (Exception e) {
                    ApiClient.logError("WeShopDetailPageView", "load", e);
                }
                final GoodsDetail loaded = result;
                handler.post(new Runnable() {
                    public void run() {
                        show(loaded);
                    }
                });
            }
        }).start();
    }

    /** Shows tab 0 (description), 1 (comments) or 2 (buyers). */
    public void setTab(int tab) {
        // Example: setTab(1) selects tabs[1] and shows pages[1], while pages 0 and 2 become GONE;
        // a value outside 0..2 selects and shows nothing.
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == tab);
            pages[i].setVisibility(i == tab ? VISIBLE : GONE);
        }
    }

    /** Send: the box's text becomes a comment, or a reply while it starts with the reply prefix. */
    public void onClick(View v) {
        String text = commentEdit.getText().toString();
        // Example: with replyPrefix "@x: " and the text "@x: thanks", the content is "thanks",
        // sent with the stored user and comment ids; if the user edits the prefix away, the whole
        // text goes out as a plain comment with ids 0.
        boolean reply = !replyPrefix.equals("") && text.startsWith(replyPrefix);
        final String content = reply ? text.substring(replyPrefix.length()) : text;
        final long userId = reply ? replyUserId : 0;
        final long commentId = reply ? replyCommentId : 0;
        // A blank content or a send before the goods load does nothing; the check runs after the
        // prefix is stripped, so a text that is only the prefix is not sent.
        if (detail == null || content.trim().equals("")) {
            return;
        }
        new Thread(new Runnable() {
            public void run() {
                JSONObject answer = null;
                try {
                    answer = ApiClient.addComment(activity, actionItem.actionParam, content, userId, commentId);
                } catch (Exception e) {
                    ApiClient.logError("WeShopDetailPageView", "send", e);
                }
                final JSONObject sent = answer;
                handler.post(new Runnable() {
                    public void run() {
                        showSent(sent);
                    }
                });
            }
        }).start();
    }

    private void showSent(JSONObject answer) {
        // A null answer leads to the system error message; otherwise the StatusInfo object
        // decides, and its message is shown on failure.
        ApiResult status = new ApiResult(answer == null ? null : answer.optJSONObject("StatusInfo"));
        if (!status.success) {
            showMessage(this, activity, answer == null ? activity.getString(R.string.error_SystemMessage) : status.message);
            return;
        }
        // The new comment goes to index 0 so it appears at the top, and the list replaces the
        // empty text in case this is the first comment.
        detail.comments.add(0, new CommentItem(answer.optJSONObject("comment")));
        commentAdapter.notifyDataSetChanged();
        commentList.setVisibility(VISIBLE);
        emptyText.setVisibility(GONE);
        // Clearing the box and the prefix makes the next send a plain comment.
        commentEdit.setText("");
        replyPrefix = "";
    }

    private void show(GoodsDetail loaded) {
        // The dialog closes whatever the outcome.
        loadingDialog.dismiss();
        // A null result shows the system message with no status; a failed result shows its own
        // message and status.
        if (loaded == null || !loaded.status.success) {
            ActionDispatcher.showError(activity, loaded == null ? activity.getString(R.string.error_SystemMessage) : loaded.status.message, loaded == null ? null : loaded.status);
            return;
        }
        // detail is set before the adapters and the loader below are created, so getDetail and
        // getSkuId return the loaded goods from then on.
        detail = loaded;
        gallery.setAdapter(new DetailImageAdapter(this, detail.info.picUrls));
        ((TextView) findViewById(R.id.detail_title)).setText(detail.info.title);
        ((TextView) findViewById(R.id.detail_price)).setText(detail.info.price);
        ((TextView) pages[0]).setText(detail.info.description);
        commentAdapter = new CommentAdapter(this, detail.comments);
        commentList.setAdapter(commentAdapter);
        // With no comments the list is hidden and the empty text is shown; showSent reverses this
        // when a comment is added.
        if (detail.comments.isEmpty()) {
            commentList.setVisibility(GONE);
            emptyText.setVisibility(VISIBLE);
            emptyText.setText(R.string.detail_comment_empty);
        }
        ((GridView) pages[2]).setAdapter(new ThumbnailAdapter(this, detail.buyers));
        // The callback is built from the loaded args and invoked once here.
        pageCallback = new WeShopDetailLoader(this, detail.args);
        pageCallback.invoke();
        // The scroller starts only after a successful load, when the gallery already has its
        // adapter; as a daemon it does not keep the process alive.
        Thread scroller = new Thread(new AutoScrollRunnable(this));
        scroller.setDaemon(true);
        scroller.start();
    }
}
