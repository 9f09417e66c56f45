package unnamed;

import cn.ralrotra.client3699582.view.WeShopDetailPageView;

public final class AutoScrollRunnable implements Runnable {
	private WeShopDetailPageView detailView;

	public AutoScrollRunnable(WeShopDetailPageView detailView) {
		this.detailView = detailView;
	}

	/**
	 * Loops until interrupted, scrolling the gallery every 3 seconds, ping-ponging between the ends.
	 */
	@Override
	public final void run() {
		while (true) {
			try {
				// An interrupt ends the loop.
				Thread.sleep(3000L);
			} catch (InterruptedException e) {
				e.printStackTrace();
				return;
			}

			// The position is read before scrolling, so the direction flips on the step that
			// reaches an end.
			int pos = WeShopDetailPageView.getGallery(detailView).getSelectedItemPosition();
			WeShopDetailPageView.setScrollFlag(detailView, false);

			// reverse the direction when the first or last picture is reached
			if (WeShopDetailPageView.isScrollingBack(detailView)) {
				WeShopDetailPageView.getGallery(detailView).scrollToPrevious();
				if (pos <= 0) {
					WeShopDetailPageView.setScrollingBack(detailView, !WeShopDetailPageView.isScrollingBack(detailView));
				}
			} else {
				WeShopDetailPageView.getGallery(detailView).scrollToNext();
				// Example: with 3 pictures, scrolling goes forward until the position is 2, then
				// turns back.
				if (pos >= WeShopDetailPageView.getDetail(detailView).info.picUrls.size() - 1) {
					WeShopDetailPageView.setScrollingBack(detailView, !WeShopDetailPageView.isScrollingBack(detailView));
				}
			}
		}
	}
}
