package unnamed;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3699582.HtmlModeActivity;
import cn.ralrotra.client3699582.R;

/**
 * Touch handler for a floating button. A tap goes back in the web view or asks to exit. A drag
 * moves it together with the share button.
 */
final class HtmlModeTouchListener implements View.OnTouchListener {

    final HtmlModeInitRunnable host;

    HtmlModeTouchListener(HtmlModeInitRunnable h) {
        host = h;
    }

    public final boolean onTouch(View v, MotionEvent event) {
        AlertDialog.Builder builder;
        boolean handled = false;
        switch (event.getAction()) {
            // Down records the finger's screen Y, arms the drag and clears dragged, so a tap with
            // no movement counts as a click.
            case MotionEvent.ACTION_DOWN:
                HtmlModeActivity.setLastTouchY(host.owner.activity, (int) event.getRawY());
                HtmlModeActivity.setDragArmed(host.owner.activity, true);
                HtmlModeActivity.setDragged(host.owner.activity, false);
                break;
            // Dragged is set only by a real move, so only a plain tap goes back or shows the
            // exit prompt. After a drag, only the drag is disarmed.
            case MotionEvent.ACTION_UP:
                if (!HtmlModeActivity.isDragged(host.owner.activity)) {
                    if (host.owner.activity.webView.canGoBack()) {
                        host.owner.activity.webView.goBack();
                        handled = true;
                    } else {
                        builder = new AlertDialog.Builder(host.owner.activity)
                                .setIcon(R.drawable.icon_emenu)
                                .setTitle(R.string.dialog_title_prompt)
                                .setMessage(R.string.info_terminate_or_not)
                                .setPositiveButton(R.string.btn_confirm, new ExitConfirmListener(this))
                                .setNegativeButton(R.string.btn_cancel, new ExitCancelListener(this));
                        builder.show();
                    }
                } else {
                    HtmlModeActivity.setDragArmed(host.owner.activity, false);
                }
                // The release is used up here, so the button's click listener (its exit dialog)
                // does not follow a tap or a drag.
                handled = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // drag the button vertically together with its partner, kept inside the content area
                int deltaY = (int) event.getRawY() - HtmlModeActivity.getLastTouchY(host.owner.activity);
                int left = v.getLeft();
                int shareLeft = HtmlModeActivity.getShareButton(host.owner.activity).getLeft();
                int top = v.getTop() + deltaY;
                int right = v.getRight();
                int shareRight = HtmlModeActivity.getShareButton(host.owner.activity).getRight();
                int bottom = deltaY + v.getBottom();
                // Steps of 5 px or less are ignored, so jitter during a tap does not start a drag.
                if (HtmlModeActivity.isDragArmed(host.owner.activity)
                        && (Math.abs(top - v.getTop()) > 5 || Math.abs(bottom - v.getBottom()) > 5)) {
                    if (top < 0) {
                        bottom = v.getHeight() + 0;
                        top = 0;
                    }
                    // For example, with content height 1000, view height 80 and bottom 1030,
                    // bottom becomes 1000 and top becomes 920.
                    if (bottom > HtmlModeActivity.getContentHeight(host.owner.activity)) {
                        bottom = HtmlModeActivity.getContentHeight(host.owner.activity);
                        top = bottom - v.getHeight();
                    }
                    v.layout(left, top, right, bottom);
                    HtmlModeActivity.getShareButton(host.owner.activity).layout(shareLeft, top, shareRight, bottom);
                    // The last Y advances only when the button moves, so small steps add up until
                    // they pass the threshold.
                    HtmlModeActivity.setLastTouchY(host.owner.activity, (int) event.getRawY());
                    // Marks a drag so the following up event is not treated as a tap.
                    HtmlModeActivity.setDragged(host.owner.activity, true);
                }
                break;
            default:
                break;
        }
        // True for the release; down and move go on to the view.
        return handled;
    }
}
