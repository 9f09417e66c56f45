package unnamed;

import android.view.View;

/**
 * The html-mode bar's refresh button: loads the page again.
 */
final class RefreshButtonListener implements View.OnClickListener {
    private HtmlModeInitRunnable runnable;

    RefreshButtonListener(HtmlModeInitRunnable runnable) {
        this.runnable = runnable;
    }

    public final void onClick(View v) {
        runnable.owner.activity.webView.reload();
    }
}
