/*
 * Background task that loads a page of content for the content view from the API, using stored
 * display preferences. It runs only while the view's loading flag is clear. Success posts a loaded
 * task to the view's handler, a failed result asks the view for an action dialog, and an exception
 * posts an error task. Each of these paths dismisses the progress dialog and clears the loading
 * flag.
 */
package unnamed;

import cn.ralrotra.client3699582.view.ContentShowView;

public final class LoadContentTask implements Runnable {

    final ContentShowView contentView;

    public LoadContentTask(ContentShowView act) {
        this.contentView = act;
    }

    @Override
    public final void run() {
        try {
            if (!this.contentView.loading) {
                    ApiClient.logDebug("ZhuiDebug",
                            "screenwidth" + this.contentView.screenwidth + ":");
                	this.contentView.loading = true;
                    // Page 1 starts a new HTML buffer, while later pages keep the existing one.
                    if (this.contentView.CurrentPage == 1) {
                    	this.contentView.webcontent = new StringBuilder();
                    }
                    // Both settings come from the view's preference object, with NoOptimize
                    // defaulting to 0 and night mode to off.
                    int NoOptimize = this.contentView.p.getInt("NoOptimize",
                            0);
                    this.contentView.NightMode = this.contentView.p.getBoolean(
                            "NightMode", false);
                	this.contentView.contentshowInfo = ApiClient.getContentShow(this.contentView.context,
                    this.contentView.ai.actionId, this.contentView.ai.title, this.contentView.url, this.contentView.ai.actionParam,
                    this.contentView.CurrentPage, NoOptimize,
                    this.contentView.NavID, this.contentView.Refresh,
                    this.contentView.screenwidth,
                    this.contentView.ai, this.contentView.Refresh =="1");
                    // Refresh is set back to "0" after one request, so a forced refresh covers a
                    // single load.
                    this.contentView.Refresh = "0";

                    this.contentView.progressDialog.dismiss();
                    ApiClient.logDebug("ZhuiDebug", "EndLoadingHtml");
                    // On failure the view builds a dialog from the result's actions, which can
                    // include a retry row.
                    if (!this.contentView.contentshowInfo.result.success) {
                    	this.contentView.progressDialog.dismiss();
                    	this.contentView.loading = false;
                        ApiResult result = this.contentView.contentshowInfo.result;
                        this.contentView.GetActionDialog(this.contentView.context,
                                result);
                    } else {
                    	this.contentView.mHandler.post(new ContentLoadedTask(this));

                    	this.contentView.loading = false;
                    }
                

                
            }
        } catch (Exception ex) {
            ex.printStackTrace();

            this.contentView.loading = false;
            this.contentView.progressDialog.dismiss();

            this.contentView.mHandler.post(new ContentLoadErrorTask(this, ex));
        }
    }
}
