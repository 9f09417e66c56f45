/*
 * Click handler that switches the detail page to tab 2 through the view's setTab.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3699582.view.WeShopDetailPageView;

public final class TabTwoClickListener implements View.OnClickListener {
	private WeShopDetailPageView detailView;
	
	public TabTwoClickListener(WeShopDetailPageView detailView) {
		this.detailView = detailView;
	}
	
	@Override
	public final void onClick(View v) {
		detailView.setTab(2);
	}
}
