/*
 * Builds the comment screen in code. A top bar holds the filter switch and the write button, a
 * PagedListView in the middle is fed by a WeShopCommentAdapter, and a bottom bar holds the input
 * box and send. Clicks on the three buttons come to one onClick, which starts a load, opens the
 * writing screen or sends on a new thread. Loading, sending and result handling live in helper
 * classes given this view. They read and change the comments, paging, filter and reply target
 * through the static accessors and post back through the UI handler.
 */
package cn.ralrotra.client3699582.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3699582.BaseActivity;
import cn.ralrotra.client3699582.R;
import cn.ralrotra.client3699582.component.PagedListView;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.CommentFirstLoadTask;
import unnamed.CommentItem;
import unnamed.CommentLoadTask;
import unnamed.CommentResultListener;
import unnamed.CommentSubmitTask;
import unnamed.LoadingDialog;
import unnamed.ReloadTask;
import unnamed.WeShopCommentAdapter;

/**
 * The comments of the list at the item's url (action 731): a switch between all comments and the
 * user's own, a box to send one or to reply to a comment ("@name:"), and a button that writes an
 * evaluation with pictures, after which the list loads again.
 */
public class WeShopCommentListView extends LinearLayout implements View.OnClickListener {

    private final BaseActivity activity;
    private final ActionItem actionItem;
    /**
     * The item's url, kept so the write button can pass on its query part.
     */
    private final String baseUrl;
    private final ArrayList<CommentItem> comments = new ArrayList<CommentItem>();
    private final WeShopCommentAdapter commentAdapter;
    private final PagedListView listView;
    private final EditText commentInput;
    private final ImageView switchIcon;
    private final TextView writeButton;
    private final Dialog progressDialog;
    private final Handler uiHandler = new Handler();
    private final InputMethodManager inputMethodManager;
    /**
     * False at first; reloadComments flips it before its load, and setSelfOnly sets it outright.
     */
    private boolean selfOnly;
    /**
     * Both start at 0 and are set by helpers through the setters.
     */
    private int pageCount;
    private int pageIndex;
    private String replyName;
    /**
     * Both are 0 until replyTo sets them from the tapped comment; the setters let helpers change
     * them.
     */
    private long replyCommentId;
    private long replyUserId;

    public WeShopCommentListView(BaseActivity activity, ActionItem item) {
        super(activity);
        this.activity = activity;
        actionItem = item;
        baseUrl = item.url;
        setOrientation(VERTICAL);
        inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        progressDialog = LoadingDialog.create(activity);

        LinearLayout top = new LinearLayout(activity);
        switchIcon = new ImageView(activity);
        switchIcon.setImageResource(R.drawable.comment_switch_all);
        switchIcon.setOnClickListener(this);
        top.addView(switchIcon);
        writeButton = new TextView(activity);
        writeButton.setText(R.string.comment_write_evaluation);
        writeButton.setPadding(20, 20, 20, 20);
        writeButton.setOnClickListener(this);
        top.addView(writeButton);
        addView(top);

        listView = new PagedListView(activity);
        commentAdapter = new WeShopCommentAdapter(this);
        listView.setAdapter(commentAdapter);
        // Weight 1 with a height of 0 gives the list the space left between the two bars.
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout bottom = new LinearLayout(activity);
        commentInput = new EditText(activity);
        commentInput.setBackgroundResource(R.drawable.bg_edittext_normal);
        bottom.addView(commentInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView send = new TextView(activity);
        send.setText(R.string.comment_send);
        send.setPadding(20, 20, 20, 20);
        send.setOnClickListener(this);
        bottom.addView(send);
        addView(bottom);

        // Activity results go to a CommentResultListener given this view, not to this class.
        activity.resultListeners.add(new CommentResultListener(this));
        // Posted, so the first load starts after the constructor has returned and every final
        // field is set.
        uiHandler.post(new CommentFirstLoadTask(this));
    }

    public void onClick(View v) {
        if (v == switchIcon) {
            progressDialog.show();
            // The same as reloadComments, except that selfOnly is not flipped first.
            new Thread(new CommentLoadTask(this)).start();
        } else if (v == writeButton) {
            ActionItem item = new ActionItem();
            item.actionType = 730;
            item.commentOnly = true;
            item.title = activity.getString(R.string.comment_write_evaluation);
            // The text after the first '?' becomes the action's parameter: "list?a=1&b=2" gives
            // "a=1&b=2". A url with no '?' gives indexOf -1, so the whole url is passed.
            item.actionParam = baseUrl.substring(baseUrl.indexOf('?') + 1);
            ActionDispatcher.open(activity, item, 1, null, null, null);
        } else {
            // Only the send button is left here, since it is the third and last view given this
            // listener.
            new Thread(new CommentSubmitTask(this)).start();
        }
    }

    /** A tap on a comment's reply: the box starts with "@name:" and the comment is the reply's target. */
    public static void replyTo(WeShopCommentListView v, CommentItem comment) {
        // Only "@name" is kept; the box's text adds the colon, so the user types after "@name:".
        v.replyName = "@" + comment.userName;
        v.replyCommentId = comment.commentId;
        v.replyUserId = comment.userId;
        v.commentInput.setBackgroundResource(R.drawable.bg_edittext_selected);
        v.commentInput.requestFocus();
        v.commentInput.setText(v.replyName + ":");
        // The cursor goes to the end, after the colon.
        v.commentInput.setSelection(v.commentInput.length());
        // Flag 0 asks for the keyboard with no extra options.
        v.inputMethodManager.showSoftInput(v.commentInput, 0);
    }

    /** Loads the first page again under the filter shown (the load switches it, so it is switched first). */
    public static void reloadComments(WeShopCommentListView v) {
        v.progressDialog.show();
        v.selfOnly = !v.selfOnly;
        new Thread(new CommentLoadTask(v)).start();
    }

    /** An evaluation was written: the list loads again. */
    public static void onCommentsChanged(WeShopCommentListView v) {
        // Posted to the UI handler, so the reload runs on the handler's thread whatever thread
        // calls this.
        v.uiHandler.post(new ReloadTask(v));
    }

    public static void showError(WeShopCommentListView v, BaseActivity activity, String message) {
        ActionDispatcher.showError(activity, message, null);
    }

    public static BaseActivity getActivity(WeShopCommentListView v) {
        return v.activity;
    }

    public static ActionItem getActionItem(WeShopCommentListView v) {
        return v.actionItem;
    }

    public static String getBaseUrl(WeShopCommentListView v) {
        return v.baseUrl;
    }

    public static ArrayList<CommentItem> getComments(WeShopCommentListView v) {
        return v.comments;
    }

    public static BaseAdapter getCommentAdapter(WeShopCommentListView v) {
        return v.commentAdapter;
    }

    public static EditText getCommentInput(WeShopCommentListView v) {
        return v.commentInput;
    }

    public static InputMethodManager getInputMethodManager(WeShopCommentListView v) {
        return v.inputMethodManager;
    }

    public static ImageView getSwitchIcon(WeShopCommentListView v) {
        return v.switchIcon;
    }

    public static Dialog getProgressDialog(WeShopCommentListView v) {
        return v.progressDialog;
    }

    public static Handler getUiHandler(WeShopCommentListView v) {
        return v.uiHandler;
    }

    public static PagedListView getPageState(WeShopCommentListView v) {
        return v.listView;
    }

    public static boolean isSelfOnly(WeShopCommentListView v) {
        return v.selfOnly;
    }

    public static void setSelfOnly(WeShopCommentListView v, boolean selfOnly) {
        v.selfOnly = selfOnly;
    }

    public static int getPageCount(WeShopCommentListView v) {
        return v.pageCount;
    }

    public static void setPageCount(WeShopCommentListView v, int pageCount) {
        v.pageCount = pageCount;
    }

    public static int getPageIndex(WeShopCommentListView v) {
        return v.pageIndex;
    }

    public static void setPageIndex(WeShopCommentListView v, int pageIndex) {
        v.pageIndex = pageIndex;
    }

    public static String getReplyName(WeShopCommentListView v) {
        return v.replyName;
    }

    public static long getReplyCommentId(WeShopCommentListView v) {
        return v.replyCommentId;
    }

    public static void setReplyCommentId(WeShopCommentListView v, long id) {
        v.replyCommentId = id;
    }

    public static long getReplyUserId(WeShopCommentListView v) {
        return v.replyUserId;
    }

    public static void setReplyUserId(WeShopCommentListView v, long id) {
        v.replyUserId = id;
    }
}
