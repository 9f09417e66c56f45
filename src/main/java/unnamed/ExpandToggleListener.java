/*
 * Click handler that toggles the detail page's expand panel and ignores clicks while an animation
 * runs. Expanding makes the panel visible, turns the arrow to 180 degrees and animates at +15 per
 * tick with a bounce. Collapsing turns the arrow to 360 degrees and animates at -22 per tick.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import cn.ralrotra.client3699582.view.WeShopDetailPageView;

public final class ExpandToggleListener implements View.OnClickListener {
	private WeShopDetailPageView detailView;
	
	public ExpandToggleListener(WeShopDetailPageView detailView) {
		this.detailView = detailView;
	}

	@Override
	public final void onClick(View view) {
		if (!WeShopDetailPageView.isAnimating(detailView)) {
			if (WeShopDetailPageView.isCollapsed(detailView)) {
				WeShopDetailPageView.getExpandView(detailView).setVisibility(View.VISIBLE);
				// setRotation exists from API 11, so older devices skip the arrow turn.
				if (android.os.Build.VERSION.SDK_INT >= 11) {
					WeShopDetailPageView.getArrowView(detailView).setRotation(180F);
				}
				new ExpandAnimTask(detailView).execute(Math.abs(WeShopDetailPageView.getExpandView(detailView).getHeight()), 15);
			} else {
				if (android.os.Build.VERSION.SDK_INT >= 11) {
					WeShopDetailPageView.getArrowView(detailView).setRotation(360F);
				}
				new ExpandAnimTask(detailView).execute(Math.abs(WeShopDetailPageView.getExpandView(detailView).getHeight()), -22);
			}
		}
	}
}
