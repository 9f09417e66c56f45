/*
 * Shows a scrolling column of rows for one step of a server-driven action form. Construction shows
 * a loading dialog and starts retryRunnable on a new thread. Helper classes read and set this
 * view's state through the static accessors and call refresh, which rebuilds the rows from
 * callResult on the handler's thread. performAction either hands an item to ActionDispatcher, or
 * gathers the input and check values into params, replaces actionItem and reruns the same
 * runnable, so every step reuses this view.
 */
package cn.ralrotra.client3699582.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.ralrotra.client3699582.R;

import unnamed.ActionData;
import unnamed.ActionImageClickListener;
import unnamed.ActionDispatcher;
import unnamed.ActionDialogClickListener;
import unnamed.ActionFlow;
import unnamed.ActionItem;
import unnamed.ActionItemClickListener;
import unnamed.ActionItemLayout;
import unnamed.ActionRunnable;
import unnamed.ApiClient;
import unnamed.ApiResult;
import unnamed.CheckableItemLayout;
import unnamed.ImageHelper;
import unnamed.InputItemLayout;
import unnamed.LoadingDialog;
import unnamed.StringPair;
import unnamed.TextLimitWatcher;

/**
 * An action form (action type 12): the server's rows for one step of an action (text fields, check
 * boxes, action rows). A row's button runs its action: an action of this type sends the form's values
 * to the server as the next step, any other opens its screen.
 */
public class ActionView extends ScrollView {

    public Handler handler = new Handler();
    private Activity activity;
    private ActionItem actionItem;
    private LoadingDialog progressDialog;
    /**
     * One runnable serves the first load and every later step; performAction starts it again on a
     * new thread after changing actionItem.
     */
    private Runnable retryRunnable = new ActionRunnable(this);
    private boolean loaded;
    /**
     * The latest answer; showRows reads its rows, so it must be set before refresh is called.
     */
    private ActionFlow callResult;
    private LinearLayout rows;

    public ActionView(Activity activity, ActionItem item) {
        super(activity);
        this.activity = activity;
        this.actionItem = item;
        rows = new LinearLayout(activity);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows);
        progressDialog = LoadingDialog.create(activity);
        progressDialog.show();
        new Thread(retryRunnable).start();
    }

    public static Activity getActivity(ActionView v) {
        return v.activity;
    }

    public static LoadingDialog getProgressDialog(ActionView v) {
        return v.progressDialog;
    }

    public static Runnable getRetryRunnable(ActionView v) {
        return v.retryRunnable;
    }

    public static void setLoaded(ActionView v, boolean loaded) {
        v.loaded = loaded;
    }

    public static ActionFlow getCallResult(ActionView v) {
        return v.callResult;
    }

    public static void setCallResult(ActionView v, ActionFlow result) {
        v.callResult = result;
    }

    public static ActionItem getActionItem(ActionView v) {
        return v.actionItem;
    }

    /** Shows the rows of the last answer; from any thread. */
    public static void refresh(final ActionView v) {
        v.handler.post(new Runnable() {
            public void run() {
                v.showRows();
            }
        });
    }

    private void showRows() {
        // Clears the old rows first, so each answer fully replaces what is shown and performAction
        // reads only the current rows.
        rows.removeAllViews();
        for (ActionData data : callResult.rows) {
            if (data.kind.equals("check")) {
                CheckableItemLayout check = new CheckableItemLayout(this, activity);
                check.checkBox.setText(data.title);
                check.checkBox.setChecked(data.value.equals("1"));
                // The tag holds the field name, which performAction reads back as the parameter
                // name.
                check.setTag(data.name);
                rows.addView(check);
                continue;
            }
            Button button;
            ImageView icon;
            if (data.kind.equals("input")) {
                InputItemLayout input = new InputItemLayout(this, activity);
                input.input.setHint(data.title);
                input.input.addTextChangedListener(new TextLimitWatcher(this, input));
                input.counter.setText("0" + getResources().getString(R.string.flow_input_counter_suffix));
                input.setTag(data.name);
                button = input.button;
                icon = input.icon;
                rows.addView(input);
            } else {
                ActionItemLayout action = new ActionItemLayout(this, activity);
                TextView text = new TextView(activity);
                text.setText(data.title);
                action.headerLayout.addView(text);
                button = action.button;
                icon = action.icon;
                rows.addView(action);
            }
            // A row whose group has no items gets no button; otherwise the button shows the first
            // item's title and its listener gets the whole group.
            if (data.group.items.isEmpty()) {
                button.setVisibility(View.GONE);
            } else {
                button.setText(data.group.items.get(0).title);
                button.setOnClickListener(new ActionItemClickListener(this, data.group));
            }
            // An empty sourceId hides the icon; otherwise the image loads at size 0, 0 with no
            // placeholder, and a tap on it goes to ActionImageClickListener with the row's data.
            if (data.sourceId.equals("")) {
                icon.setVisibility(View.GONE);
            } else {
                new ImageHelper(activity).loadImage(activity, ApiClient.getImageUrl(activity, data.sourceId, 0, 0), icon, null, 0, 0, null, 0);
                icon.setOnClickListener(new ActionImageClickListener(this, data));
            }
        }
    }

    /**
     * Runs item from the row at step index: an item of this form's type goes to the server with the
     * form's values (and Index); any other opens its screen.
     */
    public static void performAction(ActionView v, Activity activity, ActionItem item, int index) {
        // An item whose actionType is not 12 is dispatched at once and sends nothing from this
        // form.
        if (item.actionType != 12) {
            ActionDispatcher.dispatch(activity, item, null);
            return;
        }
        StringBuilder params = new StringBuilder("&Index=" + index);
        // Walks the rows in display order: action rows add nothing, input rows add their text and
        // check rows add 1 or 0. For index 2, an input named note holding "a b" and a checked box
        // named agree give "&Index=2&note=a%20b&agree=1".
        for (int i = 0; i < v.rows.getChildCount(); i++) {
            View row = v.rows.getChildAt(i);
            StringPair pair = null;
            if (row instanceof InputItemLayout) {
                pair = new StringPair(v, (String) row.getTag(), ((InputItemLayout) row).input.getText().toString());
            } else if (row instanceof CheckableItemLayout) {
                pair = new StringPair(v, (String) row.getTag(), ((CheckableItemLayout) row).checkBox.isChecked() ? "1" : "0");
            }
            if (pair != null) {
                // Names and values pass through Uri.encode, so an & or = inside a value does not
                // split the parameters.
                params.append('&').append(Uri.encode(pair.first)).append('=').append(Uri.encode(pair.second));
            }
        }
        // The item is changed in place and becomes this view's actionItem, where the rerun
        // runnable can reach it through getActionItem.
        item.params = params.toString();
        v.actionItem = item;
        v.progressDialog.show();
        new Thread(v.retryRunnable).start();
    }

    /** A failed step: its message, its actions, load more while it is not finished, and close. */
    public void showResult(ApiResult result) {
        // Passes 0 in place of the load-more label when the step is finished; the same options
        // array goes to the listener, so a tapped index maps back to these labels.
        CharSequence[] options = ContentShowView.labels(activity, result, result.finished ? 0 : R.string.load_more, R.string.dialog_btn_close);
        new AlertDialog.Builder(activity).setTitle(result.message).setItems(options, new ActionDialogClickListener(this, result, options)).show();
    }
}
