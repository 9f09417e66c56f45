/*
 * Runs on the executor's thread at each tick and posts a ProgressUpdater to the activity's
 * handler, so the view updates run on that handler's thread.
 */
package unnamed;

import cn.ralrotra.client3699582.MediaPlayerActivity;

final class ProgressTickTask implements Runnable {

    final MediaPreparedListener owner;

    ProgressTickTask(MediaPreparedListener o) {
        owner = o;
    }

    public final void run() {
        MediaPlayerActivity.getHandler(owner.activity).post(new ProgressUpdater(this));
    }
}
