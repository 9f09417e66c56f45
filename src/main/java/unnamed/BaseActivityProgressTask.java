/*
 * Moves a BaseActivity by a total distance in fixed steps. The background thread only counts the
 * steps and publishes one progress per step. Each step is applied on the UI thread through moveBy.
 * The activity is flagged as animating from onPreExecute until onPostExecute.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Process;

import cn.ralrotra.client3699582.BaseActivity;

/**
 * Splits a distance into steps and applies them one by one on the UI thread.
 */
public final class BaseActivityProgressTask extends AsyncTask<Integer, Integer, Void> {
  private BaseActivity activity;

  public BaseActivityProgressTask(final BaseActivity activity) {
    this.activity = activity;
  }

  @Override protected final Void doInBackground(final Integer... params) {
    Integer size = params[0];
    Integer step = params[1];
    // Rounds up, so a partial last step still runs: size 10 with step 3 gives 3 loops, plus 1 for
    // the remainder, so 4 steps.
    int loops = size / Math.abs(step);
    if (size % Math.abs(step) != 0) {
      loops++;
    }
    for (int i = 0; i < loops; i++) {
      publishProgress(size, step, i + 1);
    }
    return null;
  }

  @Override protected final void onPostExecute(final Void result) {
    BaseActivity.setAnimating(activity, false);
    super.onPostExecute(result);
  }

  @Override protected final void onProgressUpdate(final Integer... progress) {
    Integer sum = Math.abs(progress[1]) * progress[2];
    Integer remain = progress[0] - sum;
    int now;
    if (progress[1] < 0) {
      // Full steps move by the whole step and the last step moves only what is left. With size 10
      // and step 3, step 4 has sum 12 and remain -2, so now is 3 - 2 = 1, for a total of 3+3+3+1 =
      // 10. With step -3 the last move is -1 and the total is -10.
      now = remain > 0 ? progress[1] : -(Math.abs(progress[1]) - Math.abs(remain));
    } else {
      now = remain > 0 ? progress[1] : Math.abs(progress[1]) - Math.abs(remain);
    }
    BaseActivity.moveBy(activity, now);
  }

  @Override protected final void onPreExecute() {
    BaseActivity.setAnimating(activity, true);
    // onPreExecute runs on the UI thread, so this raises the UI thread's priority, not the
    // worker's.
    Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
    super.onPreExecute();
  }
}
