/*
 * Background job that fetches one page of the user's coupons, 20 per page, for the activity's
 * current page number. The parsed page is stored on the activity as its page result, and every
 * later step reads it back from there. On success it updates participate and the page count, tells
 * the list view whether this is the last page, and merges the coupons into the activity's list. It
 * then posts CouponListRefreshRunnable or CouponEmptyStateRunnable to the handler.
 */
package unnamed;

import android.content.Context;

import cn.ralrotra.client3699582.MyCouponActivity;

/**
 * 
 * <p>
 * 优惠券的分页加载
 * <p>
 * 
 * 
 */
public final class CouponPageLoadRunnable implements Runnable {
	final MyCouponActivity activity;

	public CouponPageLoadRunnable(MyCouponActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		try {
			MyCouponActivity
					.setPageResult(activity,
							new CouponListResult(
									HttpClient
											.fetch(MyCouponActivity.getContext(activity),
													ApiUrlHelper
															.getBaseUrl(MyCouponActivity
																	.getContext(activity),
																	"")
															+ "/weshop/coupon/wsusercouponlist.json?&CurrentPage="
															+ MyCouponActivity
																	.getCurrentPage(activity)
															+ "&PageSize="
															+ 20
															+ ApiUrlHelper
																	.getCommonParams(MyCouponActivity
																			.getContext(activity)),
													0, true, false)));

			// A failed status posts nothing and leaves the coupon list unchanged; exceptions are
			// only printed.
			if (MyCouponActivity.getPageResult(activity).status.success) {// 接口回调成功加载分页信息
				// Without page info, the previous participate value and page count stay in place.
				if (MyCouponActivity.getPageResult(activity).pageInfo != null) {// 信息内容不为空
					// 更新participate
					MyCouponActivity
							.setParticipate(activity,
									MyCouponActivity.getPageResult(activity).pageInfo.participate);
					// 更新总页数
					MyCouponActivity
							.setPageCount(activity,
									MyCouponActivity.getPageResult(activity).pageInfo.pageCount);
				}
				// 到底了，不需要再加载下一页了
				if (MyCouponActivity.getCurrentPage(activity) == MyCouponActivity
						.getPageCount(activity)) {
					// With current page 3 and a page count of 3, the list view is marked as on its
					// last page; page 2 of 3 is not.
					MyCouponActivity.getListView(activity).isLastPage = true;
				} else {
					MyCouponActivity.getListView(activity).isLastPage = false;
				}
				// Page 1 replaces the list, so a reload does not stack old coupons on new ones;
				// later pages append to it.
				if (MyCouponActivity.getCurrentPage(activity) > 1) {// 加载第一页以上，只加载更多数据
					MyCouponActivity.getCoupons(activity).addAll(
							MyCouponActivity.getPageResult(activity).coupons);
				} else {
					// 第一页直接替换优惠券列表
					MyCouponActivity.setCoupons(activity, MyCouponActivity.getPageResult(activity).coupons);
				}

				// Extra coupons are added after the page's own coupons on any page that returns
				// some.
				if (MyCouponActivity.getPageResult(activity).extraCoupons != null
						&& MyCouponActivity.getPageResult(activity).extraCoupons.size() > 0) {
					MyCouponActivity.getCoupons(activity).addAll(
							MyCouponActivity.getPageResult(activity).extraCoupons);
				}

				if (MyCouponActivity.getCoupons(activity) != null
						&& MyCouponActivity.getCoupons(activity).size() > 0) {
					MyCouponActivity.getHandler(activity).post(
							new CouponListRefreshRunnable(this));
				} else {
					MyCouponActivity.getHandler(activity).post(
							new CouponEmptyStateRunnable(this));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
