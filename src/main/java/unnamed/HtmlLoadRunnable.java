package unnamed;

import cn.ralrotra.client3699582.HtmlModeActivity;

/**
 * The html-mode screen's background start: its loader shows the advert, waits for it and opens the page.
 */
public final class HtmlLoadRunnable implements Runnable {
    private HtmlModeActivity activity;

    public HtmlLoadRunnable(HtmlModeActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        try {
            HtmlModeActivity.setLoader(activity, new HtmlLoader(activity)).load();
        } catch (InterruptedException e) {
            ApiClient.logError("HtmlLoadRunnable", "interrupted", e);
        }
    }
}
