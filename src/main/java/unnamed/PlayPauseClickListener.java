/*
 * Toggles playback on click. A playing player is paused and the button shows the play image;
 * otherwise the player starts and the button shows the pause image, so the icon names the next
 * action.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3699582.MediaPlayerActivity;
import cn.ralrotra.client3699582.R;

public final class PlayPauseClickListener implements View.OnClickListener {

    private MediaPlayerActivity activity;

    public PlayPauseClickListener(MediaPlayerActivity a) {
        activity = a;
    }

    public final void onClick(View v) {
        if (MediaPlayerActivity.getPlayer(activity).isPlaying()) {
            MediaPlayerActivity.getPlayButton(activity).setImageResource(R.drawable.btn_play);
            MediaPlayerActivity.getPlayer(activity).pause();
        } else {
            MediaPlayerActivity.getPlayButton(activity).setImageResource(R.drawable.btn_pause);
            MediaPlayerActivity.getPlayer(activity).start();
        }
    }
}
