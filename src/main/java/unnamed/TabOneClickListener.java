/*
 * Click handler that switches the detail page to tab 1 through the view's setTab.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3699582.view.WeShopDetailPageView;

public final class TabOneClickListener implements View.OnClickListener {
	private WeShopDetailPageView detailView;
	
	public TabOneClickListener(WeShopDetailPageView detailView) {
		this.detailView = detailView;
	}

	@Override
	public final void onClick(View v) {
		detailView.setTab(1);
	}
}
