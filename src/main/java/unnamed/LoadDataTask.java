package unnamed;

import cn.ralrotra.client3699582.view.ContentShowView;

public final class LoadDataTask implements Runnable {

    private ContentShowView contentView;

    /**
     * 加载数据的
     * 
     * @param act
     */
    public LoadDataTask(ContentShowView act) {
        this.contentView = act;
    }

    @Override
    public final void run() {
        try {
        	// Network images stay blocked while the HTML loads. ContentWebViewClient.onPageFinished
        	// turns the block off again.
        	contentView.webView.getSettings().setBlockNetworkImage(true);
            ApiClient.logDebug("ZhuiDebug", "ReadyLoadData");
            // The HTML is loaded with an empty base URL and history URL.
            contentView.webView.loadDataWithBaseURL("", contentView.getHtml(),
                    "text/html", "utf-8", "");
            ApiClient.logDebug("ZhuiDebug", "StartLoadData");
        } catch (Exception ex) {
            // Failures are swallowed with no message to the user.
            return;
        }

    }

}
