package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3699582.BaseActivity;

/**
 * Notifies the activity of a touch and lets the event pass on.
 */
public final class OverlayTouchListener implements View.OnTouchListener {
  private BaseActivity activity;

  public OverlayTouchListener(final BaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public final boolean onTouch(final View v, final MotionEvent event) {
    activity.handleTouch();
    return false;
  }
}
