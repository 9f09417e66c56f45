/*
 * Moves the activity's WebView one page forward in its history, and does nothing when there is no
 * forward entry.
 */
package unnamed;

import android.view.View;

/**
 * The html-mode bar's forward button.
 */
final class ForwardButtonListener implements View.OnClickListener {
    private HtmlModeInitRunnable runnable;

    ForwardButtonListener(HtmlModeInitRunnable runnable) {
        this.runnable = runnable;
    }

    public final void onClick(View v) {
        if (runnable.owner.activity.webView.canGoForward()) {
            runnable.owner.activity.webView.goForward();
        }
    }
}
