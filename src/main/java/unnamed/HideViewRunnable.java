/*
 * Runnable that hides the overlay view of the BaseActivity given at construction. Because it
 * changes a view, it has to run on the UI thread, for example through post or runOnUiThread.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3699582.BaseActivity;

/**
 * Hides the activity's overlay view (View.GONE).
 */
public final class HideViewRunnable implements Runnable {
   private BaseActivity activity;

   public HideViewRunnable(BaseActivity context) {
      this.activity = context;
   }

   public final void run() {
      this.activity.overlayView.setVisibility(View.GONE);
   }
}
