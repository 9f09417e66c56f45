/*
 * Animates the height of the detail page's expand panel in small steps. doInBackground splits a
 * total distance into ticks of a signed step size and publishes one progress value per tick, and
 * onProgressUpdate turns each value into a height change on the view. onPreExecute sets the view's
 * animating flag; onPostExecute clears it and flips the collapsed flag, so the toggle listener
 * ignores clicks until a run ends. A positive step also adds a short bounce at the end.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import cn.ralrotra.client3699582.view.WeShopDetailPageView;

public final class ExpandAnimTask extends AsyncTask<Integer, Integer, Void> {
	private WeShopDetailPageView detailView;

	ExpandAnimTask(WeShopDetailPageView detailView) {
		this.detailView = detailView;
	}

	private Void animateHeight(Integer... args) {
		if (args.length == 2) {
			// Ceiling division: a distance of 310 with step 15 gives 20 full ticks plus one for
			// the leftover 10, so 21 ticks.
			int steps = args[0] / Math.abs(args[1]);
			if (args[0] % Math.abs(args[1]) != 0) {
				steps++;
			}
			for (int step = 0; step < steps; step++) {
				publishProgress(new Integer[] { args[0], args[1],
						Integer.valueOf(step + 1) });
				try {
					Thread.sleep(2L);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

			// small bounce after expanding
			if (args[1] > 0) {
				// The bounce is 10% of the distance, moved in quarter-size steps first back and
				// then forward by the same count: distance 300 with step 15 gives bounce 30,
				// quarter step 3 and ten ticks each way.
				int bounce = 10 * args[0] / 100;
				int bounceSteps = bounce / Math.abs(args[1] / 4);
				if (bounce % Math.abs(args[1] / 4) != 0)
					bounceSteps++;
				for (int step = 0; step < bounceSteps; step++) {
					publishProgress(new Integer[] { bounce, -args[1] / 4,
							Integer.valueOf(step + 1) });
					try {
						Thread.sleep(20L);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				for (int step = 0; step < bounceSteps; step++) {
					publishProgress(new Integer[] { Integer.valueOf(bounce), args[1] / 4,
							Integer.valueOf(step + 1) });
					try {
						Thread.sleep(10L);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return null;
	}

	@Override
	protected final Void doInBackground(Integer... params) {
		return animateHeight(params);
	}

	@Override
	protected final void onPostExecute(Void result) {
		// This reads the state before the flip: a panel that was expanded has just collapsed, so
		// it is hidden here.
		if (!WeShopDetailPageView.isCollapsed(detailView).booleanValue()) {
			WeShopDetailPageView.getExpandView(detailView).setVisibility(View.INVISIBLE);
		}
		WeShopDetailPageView.setCollapsed(detailView, Boolean.valueOf(!WeShopDetailPageView.isCollapsed(detailView).booleanValue()));
		WeShopDetailPageView.setAnimating(detailView, false);
		super.onPostExecute(result);
	}

	@Override
	protected final void onProgressUpdate(Integer... values) {
		// Example: distance 310, step 15, step 21: 315 covered, -5 remaining, so the last move is 10.
		int covered = Math.abs(values[1]) * values[2];
		int remaining = values[0] - covered;
		int move;
		// the last step only moves by what is left
		if (values[1] < 0) {
			if (remaining > 0)
				move = values[1];
			else
				move = -(Math.abs(values[1]) - Math.abs(remaining));
		} else {
			if (remaining > 0)
				move = values[1];
			else
				move = Math.abs(values[1]) - Math.abs(remaining);
		}
		WeShopDetailPageView.changeExpandHeight(detailView, move);
	}

	@Override
	protected final void onPreExecute() {
		WeShopDetailPageView.setAnimating(detailView, true);
		android.os.Process.setThreadPriority(-19);
		super.onPreExecute();
	}
}
