package unnamed;

import android.os.AsyncTask;

import cn.ralrotra.client3699582.view.WeShopDetailPageView;

/**
 * Animates the expandable area by publishing height deltas in steps; the parameters are total
 * distance and signed step.
 */
public final class ExpandAnimTask extends AsyncTask<Integer, Integer, Void> {
	private WeShopDetailPageView detailView;

	ExpandAnimTask(WeShopDetailPageView detailView) {
		this.detailView = detailView;
	}

	private Void animateHeight(Integer... paramVarArgs) {
		if (paramVarArgs.length == 2) {
			// Step count rounds up, e.g. 310 with step 15 gives 20 steps plus one for the
			// remaining 10.
			int i = paramVarArgs[0] / Math.abs(paramVarArgs[1]);
			if (paramVarArgs[0] % Math.abs(paramVarArgs[1]) != 0) {
				i++;
			}
			for (int i1 = 0; i1 < i; i1++) {
				publishProgress(new Integer[] { paramVarArgs[0], paramVarArgs[1],
						Integer.valueOf(i1 + 1) });
				try {
					Thread.sleep(2L);
				} catch (InterruptedException localInterruptedException) {
					localInterruptedException.printStackTrace();
				}
			}

			// small bounce after expanding
			if (paramVarArgs[1] > 0) {
				// The bounce covers 10% of the distance in quarter steps, e.g. 300 and 15 give 30
				// in steps of 3, which is 10 each way.
				int j = 10 * paramVarArgs[0] / 100;
				// A step smaller than 4 makes the quarter zero and this division throws.
				int k = j / Math.abs(paramVarArgs[1] / 4);
				if (j % Math.abs(paramVarArgs[1] / 4) != 0)
					k++;
				for (int m = 0; m < k; m++) {
					// The view first moves back against the expansion, then forward again by the
					// same amount.
					publishProgress(new Integer[] { j, -paramVarArgs[1] / 4,
							Integer.valueOf(m + 1) });
					try {
						Thread.sleep(20L);
					} catch (InterruptedException localInterruptedException3) {
						localInterruptedException3.printStackTrace();
					}
				}
				for (int i2 = 0; i2 < k; i2++) {
					publishProgress(new Integer[] { Integer.valueOf(j), paramVarArgs[1] / 4,
							Integer.valueOf(i2 + 1) });
					try {
						Thread.sleep(10L);
					} catch (InterruptedException localInterruptedException2) {
						localInterruptedException2.printStackTrace();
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
		// Before the flag flips: if the area was expanded, this run collapsed it, so hide it.
		if (!WeShopDetailPageView.isCollapsed(detailView).booleanValue()) {
			WeShopDetailPageView.getExpandView(detailView).setVisibility(4);
		}
		WeShopDetailPageView.setCollapsed(detailView, Boolean.valueOf(!WeShopDetailPageView.isCollapsed(detailView).booleanValue()));
		WeShopDetailPageView.setAnimating(detailView, false);
		super.onPostExecute(result);
	}

	@Override
	protected final void onProgressUpdate(Integer... paramVarArgs) {
		// Example: distance 310, step 15, step 21: 315 covered, j = -5, so the last move is 10.
		int i = Math.abs(paramVarArgs[1]) * paramVarArgs[2];
		int j = paramVarArgs[0] - i;
		int k;
		// the last step only moves by what is left
		if (paramVarArgs[1] < 0) {
			// A collapse with 300 and step -22 ends at step 14 with a move of -14, summing to
			// -300.
			if (j > 0)
				k = paramVarArgs[1];
			else
				k = -(Math.abs(paramVarArgs[1]) - Math.abs(j));
		} else {
			if (j > 0)
				k = paramVarArgs[1];
			else
				k = Math.abs(paramVarArgs[1]) - Math.abs(j);
		}
		WeShopDetailPageView.changeExpandHeight(detailView, k);
	}

	@Override
	protected final void onPreExecute() {
		WeShopDetailPageView.setAnimating(detailView, true);
		// onPreExecute runs on the UI thread, so the UI thread's priority is the one raised.
		android.os.Process.setThreadPriority(-19);
		super.onPreExecute();
	}
}
