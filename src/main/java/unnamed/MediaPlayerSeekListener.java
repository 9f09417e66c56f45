package unnamed;

import android.widget.SeekBar;

import cn.ralrotra.client3699582.MediaPlayerActivity;

/**
   * Seeks the player when the user moves the seek bar.
   */
public final class MediaPlayerSeekListener implements SeekBar.OnSeekBarChangeListener {
  private MediaPlayerActivity activity;

  public MediaPlayerSeekListener(final MediaPlayerActivity activity) {
    this.activity = activity;
  }

  @Override public final void onStopTrackingTouch(final SeekBar seekBar) {
  // Do nothing
  }

  @Override public final void onStartTrackingTouch(final SeekBar seekBar) {
  // Do nothing
  }

  @Override
  public final void onProgressChanged(final SeekBar seekBar, final int progress,
      final boolean fromUser) {
  // Only handle changes resulting from user input.
    if (fromUser) {
      MediaPlayerActivity.getPlayer(activity).seekTo(
          (int) (progress * 1.0 / seekBar.getMax() * MediaPlayerActivity.getPlayer(activity).getDuration()));
      seekBar.setProgress(progress);
    }
  }
}
