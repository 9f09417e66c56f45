/*
 * Text watcher that, after every edit, shows how many of 140 characters remain by putting the
 * number in place of "#" in a string resource.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.ralrotra.client3699582.R;
import cn.ralrotra.client3699582.view.WeShopEvaluationView;

public final class RemainingCharWatcher implements TextWatcher {
	private WeShopEvaluationView evaluationView;

	public RemainingCharWatcher(WeShopEvaluationView evaluationView) {
		this.evaluationView = evaluationView;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		// The value goes negative past 140: 150 characters shows -10, and nothing here blocks
		// longer input.
		int remaining = 140 - s.length();
		WeShopEvaluationView.getCountView(evaluationView).setText(WeShopEvaluationView.getActivity(evaluationView).getString(R.string.evaluation_chars_left).replace("#", String.valueOf(remaining)));
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
	}
}
