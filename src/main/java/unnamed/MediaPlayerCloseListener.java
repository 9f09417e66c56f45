/*
 * Finishes the MediaPlayerActivity when its close view is clicked. Nothing else is released here.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3699582.MediaPlayerActivity;

/**
 * Closes the player screen.
 */
public final class MediaPlayerCloseListener implements View.OnClickListener {
  private MediaPlayerActivity activity;

  public MediaPlayerCloseListener(final MediaPlayerActivity activity) {
    this.activity = activity;
  }

  @Override public final void onClick(final View v) {
    activity.finish();
  }
}
