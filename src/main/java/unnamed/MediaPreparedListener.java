/*
 * Starts playback once the media player is ready. It hides the loading view, shows the time text,
 * sets the title and starts the player. It then schedules a progress tick on the activity's
 * executor every second, the first one after one second.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import cn.ralrotra.client3699582.MediaPlayerActivity;

import java.util.concurrent.TimeUnit;

public final class MediaPreparedListener implements MediaPlayer.OnPreparedListener {

    final MediaPlayerActivity activity;

    public MediaPreparedListener(MediaPlayerActivity a) {
        activity = a;
    }

    public final void onPrepared(MediaPlayer player) {
        MediaPlayerActivity.getLoadingView(activity).setVisibility(View.GONE);
        MediaPlayerActivity.getTimeText(activity).setVisibility(View.VISIBLE);
        MediaPlayerActivity.getTitleText(activity).setText("film");
        player.start();
        MediaPlayerActivity.getExecutor(activity).scheduleAtFixedRate(new ProgressTickTask(this), 1000L, 1000L, TimeUnit.MILLISECONDS);
    }
}
