/*
 * Fades the main activity's overlay from fully opaque to transparent over one second and sets it
 * GONE.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.ralrotra.client3699582.main;

public final class FadeOutRunnable implements Runnable {
	
    private main activity;

    public FadeOutRunnable(main activity) {
						this.activity = activity;
    }

    @Override
    public final void run() {
        AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
        fadeOut.setDuration(1000L);
        main.getOverlay(activity).startAnimation(fadeOut);
        // The visibility change follows the start of the animation at once rather than waiting for
        // it to end.
        main.getOverlay(activity).setVisibility(View.GONE);
    }
}
