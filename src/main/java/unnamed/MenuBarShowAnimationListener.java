/*
 * Tracks a menu bar's show animation: the bar is marked animating when it starts, and only at the
 * end is it marked shown and the animating flag cleared.
 */
package unnamed;

import android.view.animation.Animation;

import cn.ralrotra.client3699582.view.BaseMenuBar;

public final class MenuBarShowAnimationListener implements Animation.AnimationListener {
    private BaseMenuBar menuBar;

    public MenuBarShowAnimationListener(BaseMenuBar menuBar) {
        this.menuBar = menuBar;
    }

    public final void onAnimationStart(Animation animation) {
        BaseMenuBar.setAnimating(this.menuBar, true);
    }

    public final void onAnimationRepeat(Animation animation) {

    }

    public final void onAnimationEnd(Animation animation) {
        BaseMenuBar.setShown(this.menuBar, true);
        BaseMenuBar.setAnimating(this.menuBar, false);
    }
}
