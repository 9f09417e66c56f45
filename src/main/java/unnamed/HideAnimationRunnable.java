/*
 * Hides the activity's root layout. run starts a one-second alpha fade from fully opaque to fully
 * transparent on it and, in the same call, sets it to GONE, so it stops taking layout space.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.ralrotra.client3699582.HtmlModeActivity;

public final class HideAnimationRunnable implements Runnable {

    private HtmlModeActivity activity;

    public HideAnimationRunnable(HtmlModeActivity a) {
        activity = a;
    }

    public final void run() {
        AlphaAnimation fadeOut = new AlphaAnimation(1.0F, 0.0F);
        fadeOut.setDuration(1000L);
        HtmlModeActivity.getRootLayout(activity).startAnimation(fadeOut);
        HtmlModeActivity.getRootLayout(activity).setVisibility(View.GONE);
    }
}
