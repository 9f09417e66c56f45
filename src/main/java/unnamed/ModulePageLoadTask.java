/*
 * Loads a module page in the background and then shows it. The constructor shows a loading dialog
 * at once; doInBackground fetches the page by the item's API name, and onPostExecute starts
 * BaseActivity with the page and item as extras, adds a ModulePageView to the given container, or
 * shows an error, then dismisses the dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client3699582.BaseActivity;
import cn.ralrotra.client3699582.R;
import cn.ralrotra.client3699582.component.LayoutRelative;
import cn.ralrotra.client3699582.view.ModulePageView;

public final class ModulePageLoadTask extends AsyncTask {
    private ActionItem actionItem;
    /**
     * Chooses the outcome: 0 starts the activity, 1 starts it for a result, and a negative value
     * loads the page inline into container.
     */
    private int mode;
    private InnerItem innerItem;
    private Context context;
    private RelativeLayout.LayoutParams layoutParams;
    private LayoutRelative container;
    private LoadingDialog progressDialog;
    private Intent intent;
    /**
     * Set by the background fetch and read in onPostExecute; stays null when the fetch throws.
     */
    private ModulePage modulePage;
    private String actionParam;

    protected final Object doInBackground(Object[] params) {
        return loadModulePage();
    }

    protected final void onPostExecute(Object result) {
        // A null page, from an exception or a null return, gets the generic system message
        // instead.
        if (this.modulePage != null) {
            if (this.modulePage.status.success) {
                if (this.mode >= 0) {
                    this.intent = new Intent(this.context, BaseActivity.class);
                    this.intent.putExtra("ModulePage", this.modulePage);
                    this.intent.putExtra("ActionItem", this.actionItem);
                    this.intent.putExtra("ZID", this.actionItem.zid);
                    this.intent.putExtra("ActionID", this.actionItem.actionId);
                    this.intent.putExtra("SourceID", this.actionItem.sourceId);
                    this.intent.putExtra("ActionParam", this.actionItem.actionParam);
                    this.intent.putExtra("InnerItem", this.innerItem);
                    if (!this.actionItem.keepHistory) {
                        // The screen keeps no history. setFlags replaces any flags
                        // already on the intent.
                        this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    }
                    if (this.mode == 0) {
                        this.context.startActivity(this.intent);
                    } else if (this.mode == 1) {
                        ((Activity) this.context).startActivityForResult(this.intent, 60234);
                    }
                } else {
                    // Inline mode needs context to be a BaseActivity and container and
                    // layoutParams to be set.
                    ModulePageView pageView = new ModulePageView(this.context);
                    pageView.setLayoutParams(this.layoutParams);
                    pageView.load((BaseActivity) this.context, this.actionItem, this.modulePage);
                    this.container.addView(pageView);
                }
            } else {
                ActionDispatcher.showError((Activity) this.context, this.modulePage.status.message, this.modulePage.status);
            }
        } else {
            ActionDispatcher.showError((Activity) this.context, this.context.getString(R.string.error_SystemMessage), null);
        }
        // Dismissed on every path, after the result has been handled.
        this.progressDialog.dismiss();
        super.onPostExecute(result);
    }

    /**
     * Shows the dialog during construction, so the task has to be built on the UI thread; the
     * dialog stays up until onPostExecute.
     */
    public ModulePageLoadTask(Context context, ActionItem actionItem, String actionParam, int mode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
        this.context = context;
        this.actionItem = actionItem;
        this.mode = mode;
        this.innerItem = innerItem;
        this.container = container;
        this.layoutParams = layoutParams;
        this.actionParam = actionParam;
        this.progressDialog = LoadingDialog.create(this.context);
        this.progressDialog.show();
    }

    private ModulePage loadModulePage() {
        try {
            // The query is the item's actionParam followed by the extra param with no separator,
            // e.g. "id=5" and "&p=2" give "id=5&p=2"; a null extra param is appended as "null".
            this.modulePage = ApiClient.fetchModulePage(this.context, this.actionItem.apiName, new StringBuilder(String.valueOf(this.actionItem.actionParam)).append(this.actionParam).toString());
        } catch (Exception e) {
            // Errors are only logged; onPostExecute deals with the null page.
            e.printStackTrace();
        }
        return this.modulePage;
    }
}
