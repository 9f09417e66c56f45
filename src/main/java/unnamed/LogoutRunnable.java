/*
 * Background job that calls the WsUserLogout endpoint and reads its StatusInfo object into an
 * ApiResult. On success it posts LogoutSuccessRunnable, and otherwise LogoutFailureRunnable, to
 * the activity handler.
 */
package unnamed;

import cn.ralrotra.client3699582.OptionListActivity;

/**
 * 
 * <p>
 * 退出交互的线程
 * <p>
 *
 */
final class LogoutRunnable implements Runnable {
	final LogoutClickListener owner;

	LogoutRunnable(LogoutClickListener owner) {
		this.owner = owner;
	}

	public final void run() {
		try {
			OptionListActivity activity = owner.owner.owner.activity;

//			退出交互的URL
			String url = ApiUrlHelper.getBaseUrl(activity, "") + "/weshop/login/WsUserLogout."
					+ ApiUrlHelper.extension + "?" + ApiUrlHelper.getCommonParams(activity);

//			把返回数据中的StatusInfo转换成一个退出返回类
			ApiResult apiResult = new ApiResult(HttpClient.fetch(activity, url, 0, true, false).optJSONObject("StatusInfo"));
			if (apiResult.success)//假如返回正常，就退出Activity
				owner.owner.owner.activity.handler.post(new LogoutSuccessRunnable(this));
			else
				owner.owner.owner.activity.handler.post(new LogoutFailureRunnable(this));
		} catch (Exception e) {
			// An exception also ends in the failure runnable, so the progress dialog shown before
			// the thread started gets closed.
			owner.owner.owner.activity.handler.post(new LogoutFailureRunnable(this));
			e.printStackTrace();
		}
	}
}
