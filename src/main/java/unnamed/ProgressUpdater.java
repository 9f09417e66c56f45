/*
 * Refreshes the time text and the seek bar on each posted tick, but only while the player is
 * playing; when paused, nothing changes.
 */
package unnamed;

import cn.ralrotra.client3699582.MediaPlayerActivity;

final class ProgressUpdater implements Runnable {

    private ProgressTickTask owner;

    ProgressUpdater(ProgressTickTask o) {
        owner = o;
    }

    public final void run() {
        if (MediaPlayerActivity.getPlayer(owner.owner.activity).isPlaying()) {
            float pp = MediaPlayerActivity.getPlayer(owner.owner.activity).getCurrentPosition() * 1.0F;
            int tt = MediaPlayerActivity.getPlayer(owner.owner.activity).getDuration();
            MediaPlayerActivity.getTimeText(owner.owner.activity).setText(MediaPlayerActivity.formatTime((int)pp) + " / " + MediaPlayerActivity.formatTime(tt));
            // Position is held as a float so the ratio is not cut to zero by integer division:
            // 30000 of 120000 ms with a seek bar max of 1000 gives progress 250.
            MediaPlayerActivity.getSeekBar(owner.owner.activity).setProgress((int)(pp/tt * MediaPlayerActivity.getSeekBar(owner.owner.activity).getMax()));
        }
    }
}
