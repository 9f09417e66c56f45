/*
 * Page callback that starts two background loads for the detail page and stores each task on the
 * view. The cart count task runs only when the cart count view exists and the config enables the
 * cart. The recommendation task runs unless recommendations are disabled application-wide.
 */
package unnamed;

import android.os.Build;

import cn.ralrotra.client3699582.MyApplication;
import cn.ralrotra.client3699582.view.WeShopDetailPageView;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class WeShopDetailLoader implements PageCallback {
	// One pool serves the tasks of every refresh; with an unbounded queue it never grows past 3 threads.
	private static final ThreadPoolExecutor POOL = new ThreadPoolExecutor(3, 100, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
	private WeShopDetailPageView detailView;
	private DetailArgs args;

	public WeShopDetailLoader(WeShopDetailPageView pageView, DetailArgs detailArgs) {
		this.detailView = pageView;
		this.args = detailArgs;
	}

	/**
	 * Starts the cart count and recommendation tasks
	 */
	@Override
	public final void invoke() {
		// Load ShopCartCount
		if (WeShopDetailPageView.getCartCountView(detailView) != null && args.config.cartEnabled) {
			// The task is stored on the view first and then read back to start it, so the view's
			// getter returns the running task.
			WeShopDetailPageView.setCartCountTask(detailView, new ShopCartCountTask(WeShopDetailPageView.getActivity(detailView), WeShopDetailPageView.getCartCountView(detailView), null, args.cartParam));
			// executeOnExecutor exists from API 11, so older devices fall back to execute.
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				WeShopDetailPageView.getCartCountTask(detailView).executeOnExecutor(POOL);
			} else
				WeShopDetailPageView.getCartCountTask(detailView).execute();
		}

		// Load nextRecommend Shops
		if (!MyApplication.recommendDisabled) {
			WeShopDetailPageView.setRecommendTask(detailView, new DetailRecommendTask(WeShopDetailPageView.getActivity(detailView)));
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				WeShopDetailPageView.getRecommendTask(detailView).executeOnExecutor(POOL);
			} else
				WeShopDetailPageView.getRecommendTask(detailView).execute();
		}
	}
}
