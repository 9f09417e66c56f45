/*
 * Lets the user drag a floating button vertically and turns a tap into showing the bottom bar.
 * Down stores the finger's screen Y and arms the drag. Move shifts this button and the close
 * button by the Y change. Up shows the bar and hides the close and share buttons. The last touch Y
 * and the dragged and armed flags live in the activity and are shared with the other touch
 * listener there.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3699582.HtmlModeActivity;

final class HtmlModeDragListener implements View.OnTouchListener {

    private HtmlModeInitRunnable host;

    HtmlModeDragListener(HtmlModeInitRunnable h) {
        host = h;
    }

    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            // Down records the screen Y and arms the drag, so later moves are measured from this
            // point.
            case MotionEvent.ACTION_DOWN:
                HtmlModeActivity.setLastTouchY(host.owner.activity, (int) event.getRawY());
                HtmlModeActivity.setDragged(host.owner.activity, false);
                HtmlModeActivity.setDragArmed(host.owner.activity, true);
                break;
            case MotionEvent.ACTION_UP:
                // Dragged is cleared on down and never set by this listener's moves. So a release
                // shows the bar whenever the bar is hidden, unless the shared flag was set
                // elsewhere in between.
                if (!HtmlModeActivity.isDragged(host.owner.activity) && HtmlModeActivity.getBottomBar(host.owner.activity).getVisibility() != View.VISIBLE) {
                    HtmlModeActivity.getBottomBar(host.owner.activity).setVisibility(View.VISIBLE);
                    HtmlModeActivity.getCloseButton(host.owner.activity).setVisibility(View.GONE);
                    HtmlModeActivity.getShareButton(host.owner.activity).setVisibility(View.GONE);
                }
                // The drag is disarmed on every release, which stops any further drag until the next
                // down.
                HtmlModeActivity.setDragArmed(host.owner.activity, false);
                break;
            case MotionEvent.ACTION_MOVE:
                // drag the button vertically together with the close button, kept inside the content area
                int deltaY = (int) event.getRawY() - HtmlModeActivity.getLastTouchY(this.host.owner.activity);
                int closeLeft = HtmlModeActivity.getCloseButton(this.host.owner.activity).getLeft();
                int left = v.getLeft();
                int top = v.getTop() + deltaY;
                int closeRight = HtmlModeActivity.getCloseButton(this.host.owner.activity).getRight();
                int right = v.getRight();
                int bottom = deltaY + v.getBottom();
                // Since top minus getTop equals deltaY, this needs a change of more than 5 pixels.
                // Smaller moves leave lastTouchY alone, so steps add up: last Y 100, then 103 and
                // 107 give deltas 3 and 7, and only the second moves the button.
                if (HtmlModeActivity.isDragArmed(this.host.owner.activity)
                        && (Math.abs(top - v.getTop()) > 5 || Math.abs(bottom - v.getBottom()) > 5)) {
                    // Clamp at the top: a 40-pixel button with top -12 ends at top 0 and bottom
                    // 40.
                    if (top < 0) {
                        bottom = v.getHeight() + 0;
                        top = 0;
                    }
                    // Clamp at the bottom: with content height 800, a 40-pixel button whose bottom
                    // would be 815 ends at bottom 800 and top 760.
                    if (bottom > HtmlModeActivity.getContentHeight(this.host.owner.activity)) {
                        bottom = HtmlModeActivity.getContentHeight(this.host.owner.activity);
                        top = bottom - v.getHeight();
                    }
                    v.layout(left, top, right, bottom);
                    // The close button takes the same top and bottom but keeps its own left and
                    // right, so the two stay level.
                    HtmlModeActivity.getCloseButton(this.host.owner.activity).layout(closeLeft, top, closeRight, bottom);
                    // lastTouchY moves only after a layout, so the next delta is measured from the
                    // finger's position at the last real move.
                    HtmlModeActivity.setLastTouchY(this.host.owner.activity, (int) event.getRawY());
                }
                break;
            default:
                break;
        }
        return false;
    }
}
