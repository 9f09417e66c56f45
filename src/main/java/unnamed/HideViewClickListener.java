package unnamed;

import android.view.View;

import cn.ralrotra.client3699582.BaseActivity;

/**
 * Hides the overlay on click; View.GONE makes it take no layout space.
 */
public final class HideViewClickListener implements View.OnClickListener {
   private BaseActivity activity;

   public HideViewClickListener(BaseActivity context) {
      this.activity = context;
   }

   public final void onClick(View v) {
      this.activity.overlayView.setVisibility(View.GONE);
   }
}
