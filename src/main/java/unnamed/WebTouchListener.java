/*
 * Lets the user drag a view and the content view's menu up and down together, within the screen. A
 * press records the start Y and enables dragging. Each move beyond 5 pixels lays out both views
 * again and marks the gesture as a drag. A release with no drag counts as a tap that goes back in
 * history, or finishes the activity when one entry or none remains.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3699582.view.ContentShowView;

public final class WebTouchListener implements View.OnTouchListener {
    private ContentShowView contentView;

    public WebTouchListener(ContentShowView act) {
        this.contentView = act;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
        	contentView.webviewtool_y = (int) event.getRawY();
        	// canscroll is only true between a press and its release, so moves outside a gesture
        	// are ignored.
        	contentView.canscroll = true;
        	contentView.change = false;
            break;
        case MotionEvent.ACTION_UP:

            if (!contentView.change) {
            	 if (contentView.historyback.size() > 1) {
            		 contentView.back();
                 } else {
                	 contentView.context.finish();
                 }
            }
            contentView.canscroll = false;
            break;
        case MotionEvent.ACTION_MOVE: {

            // 获取移动时的Y坐标
            int move_y = (int) event.getRawY();
            // dy is measured from the last recorded Y, which each applied move updates, so it is
            // the step since the previous move rather than since the press.
            int dy = move_y - contentView.webviewtool_y;

            int left = v.getLeft();
            int right = v.getRight();
            int top = v.getTop() + dy;
            int bottom = v.getBottom() + dy;
            
            
            int left1 = contentView.menu.getLeft() ;
            int right1 = contentView.menu.getRight();
           
            // Moves of 5 pixels or less are ignored. Example: a 4 pixel jitter leaves change
            // false, so the release still counts as a tap.
            if (!contentView.canscroll
                    || (Math.abs(top - v.getTop()) <= 5 && Math.abs(bottom
                            - v.getBottom()) <= 5))
                break;

            // Clamping keeps the view's height. A view pushed above the top is pinned at 0, and
            // one pushed past the screen height has its bottom pinned to that height.
            if (top < 0) {
                top = 0 + 0;
                bottom = v.getHeight() + top;
            }

            if (bottom > contentView.screenHeight) {
                bottom = contentView.screenHeight;
                top = bottom - v.getHeight();
            }

            v.layout(left, top, right, bottom);
           
            
            // The menu keeps its own horizontal bounds but takes the view's new top and bottom.
            contentView.menu.layout(left1, top, right1, bottom);

            // 记录当前触点的所在位置
            contentView.webviewtool_y = move_y;
            contentView.change = true;

        }
        // A move falls through to here, which only breaks.
        default:
            break;
        }
        // Returning false leaves the event unconsumed, so the view still gets its own touch
        // handling.
        return false;
    }

}
