/*
 * Builds the evaluation screen and keeps two pieces of state that decide submission: selectedPics,
 * the album items the user has chosen, and uploads, the server results keyed by each picture's
 * source. The constructor wires the text watcher and the submit and pick listeners, registers a
 * result handler and a page callback on the activity, then calls load to read the action parameter
 * and the album covers. A picture becomes ready only when addUploadResult stores its result;
 * canSubmit and getUploadResults check those results against the current selection. The static
 * accessors expose the private fields to code outside the class.
 */
package cn.ralrotra.client3699582.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import cn.ralrotra.client3699582.BaseActivity;
import cn.ralrotra.client3699582.R;
import unnamed.ActionItem;
import unnamed.AlbumCover;
import unnamed.AlbumItem;
import unnamed.EvaluationMessageDismissListener;
import unnamed.EvaluationRefreshCallback;
import unnamed.PicPickResultHandler;
import unnamed.PicPreviewAdapter;
import unnamed.PickPicClickListener;
import unnamed.RemainingCharWatcher;
import unnamed.SubmitClickListener;
import unnamed.UploadResult;

/**
 * Writing an evaluation (action 730): a text of up to 140 characters and pictures from the
 * device's first album, each uploaded as soon as it is picked. Submit sends a comment
 * (commentOnly) or finishes the order that actionParam names.
 */
public class WeShopEvaluationView extends RelativeLayout {

    private final BaseActivity activity;
    private final ActionItem actionItem;
    private final Handler handler = new Handler();
    private final InputMethodManager inputMethodManager;
    private final GridView picGrid;
    private final View editLayout;
    private final View addPicView;
    private final EditText inputView;
    private final TextView countView;
    /**
     * Keyed by AlbumItem.source, so two picked items with the same source share one result;
     * entries stay after a picture is deselected, but only selected ones are read.
     */
    private final HashMap<String, UploadResult> uploads = new HashMap<String, UploadResult>();
    private ArrayList coverList = new ArrayList();
    private ArrayList selectedPics = new ArrayList();
    private PicPreviewAdapter picAdapter;
    private String orderParams;

    public WeShopEvaluationView(BaseActivity activity, ActionItem item) {
        super(activity);
        this.activity = activity;
        actionItem = item;
        inflate(activity, R.layout.weshop_evaluation, this);
        inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        picGrid = (GridView) findViewById(R.id.evaluation_pic_grid);
        editLayout = findViewById(R.id.evaluation_edit);
        addPicView = findViewById(R.id.evaluation_add);
        inputView = (EditText) findViewById(R.id.evaluation_input);
        countView = (TextView) findViewById(R.id.evaluation_count);
        RemainingCharWatcher watcher = new RemainingCharWatcher(this);
        inputView.addTextChangedListener(watcher);
        // Running the watcher once on the starting text sets the counter before any typing.
        watcher.afterTextChanged(inputView.getText());
        findViewById(R.id.evaluation_submit).setOnClickListener(new SubmitClickListener(this, item));
        addPicView.setOnClickListener(new PickPicClickListener(this));
        // Added to the activity's result listeners so picked pictures reach this view; the
        // activity's pageCallback, by contrast, is replaced.
        activity.resultListeners.add(new PicPickResultHandler(this));
        activity.pageCallback = new EvaluationRefreshCallback(this);
        load(this, item);
    }

    /** Takes the order (or goods) the item names and reads the device's albums again. */
    public static void load(WeShopEvaluationView v, ActionItem item) {
        v.orderParams = item.actionParam;
        // The cover list is replaced on each call, not merged.
        v.coverList = AlbumCover.list(v.activity);
    }

    public static ActionItem getLoadParam(WeShopEvaluationView v) {
        return v.actionItem;
    }

    /** Submitting waits for every picture's upload, and needs a text or a picture. */
    public static boolean canSubmit(WeShopEvaluationView v) {
        int pictures = 0;
        boolean uploaded = true;
        for (Object pic : v.selectedPics) {
            // Only items of type 1 count as pictures. Example: two type-1 pictures with one upload
            // stored gives false; no pictures and empty text gives false; no pictures and any text
            // gives true.
            if (((AlbumItem) pic).type == 1) {
                pictures++;
                uploaded &= v.uploads.containsKey(((AlbumItem) pic).source);
            }
        }
        return uploaded && (pictures > 0 || v.inputView.length() > 0);
    }

    /** The uploads of the pictures chosen now, in their order. */
    public static ArrayList getUploadResults(WeShopEvaluationView v) {
        ArrayList results = new ArrayList();
        for (Object pic : v.selectedPics) {
            // Pictures whose upload is not stored are skipped, so the result can be shorter than
            // the selection.
            if (v.uploads.containsKey(((AlbumItem) pic).source)) {
                results.add(v.uploads.get(((AlbumItem) pic).source));
            }
        }
        return results;
    }

    public static void addUploadResult(WeShopEvaluationView v, AlbumItem pic, UploadResult result) {
        v.uploads.put(pic.source, result);
    }

    public static void showMessage(WeShopEvaluationView v, BaseActivity activity, String message) {
        // The activity only builds the dialog; the OK button's listener gets this view.
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(R.string.dialog_btn_ok, new EvaluationMessageDismissListener(v)).show();
    }

    public static BaseActivity getActivity(WeShopEvaluationView v) {
        return v.activity;
    }

    public static Handler getHandler(WeShopEvaluationView v) {
        return v.handler;
    }

    public static InputMethodManager getInputMethodManager(WeShopEvaluationView v) {
        return v.inputMethodManager;
    }

    public static EditText getInputView(WeShopEvaluationView v) {
        return v.inputView;
    }

    public static TextView getCountView(WeShopEvaluationView v) {
        return v.countView;
    }

    public static View getAddPicView(WeShopEvaluationView v) {
        return v.addPicView;
    }

    public static GridView getPicGrid(WeShopEvaluationView v) {
        return v.picGrid;
    }

    public static View getEditLayout(WeShopEvaluationView v) {
        return v.editLayout;
    }

    public static ArrayList getCoverList(WeShopEvaluationView v) {
        return v.coverList;
    }

    public static ArrayList getSelectedPics(WeShopEvaluationView v) {
        return v.selectedPics;
    }

    public static void setSelectedPics(WeShopEvaluationView v, ArrayList pics) {
        v.selectedPics = pics;
    }

    public static PicPreviewAdapter getPicAdapter(WeShopEvaluationView v) {
        return v.picAdapter;
    }

    public static void setPicAdapter(WeShopEvaluationView v, PicPreviewAdapter adapter) {
        v.picAdapter = adapter;
    }

    public static String getOrderParams(WeShopEvaluationView v) {
        return v.orderParams;
    }
}
