/*
 * Touch listener for the web view. When the floating menu is on and the bottom bar is showing, any
 * touch hides the bar and shows the close and share buttons instead. Down and up also give the
 * view focus if it lacks it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3699582.HtmlModeActivity;

final class HtmlFocusTouchListener implements View.OnTouchListener {

    private HtmlModeInitRunnable host;

    HtmlFocusTouchListener(HtmlModeInitRunnable h) {
        host = h;
    }

    public final boolean onTouch(View v, MotionEvent event) {
        if ((host.owner.activity.webModeInfo.floatingMenu) && (HtmlModeActivity.getBottomBar(host.owner.activity).getVisibility() == View.VISIBLE)) {
            HtmlModeActivity.getBottomBar(host.owner.activity).setVisibility(View.GONE);
            HtmlModeActivity.getCloseButton(host.owner.activity).setVisibility(View.VISIBLE);
            HtmlModeActivity.getShareButton(host.owner.activity).setVisibility(View.VISIBLE);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
                if (!v.hasFocus()) {
                    v.requestFocus();
                }
                break;
            default:
                break;
        }
        // Returning false lets the view handle the touch as usual, so scrolling and taps still
        // reach the page.
        return false;
    }
}
