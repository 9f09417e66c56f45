/*
 * Background job that queries the Update endpoint and posts one of three runnables to the option
 * list activity's handler. On success it posts UpdateAvailableRunnable with a composed message and
 * the download URL. On a failed status it posts UpdateFailureRunnable with the result, and on an
 * exception UpdateErrorRunnable with that exception.
 */
package unnamed;

import cn.ralrotra.client3699582.OptionListActivity;
import cn.ralrotra.client3699582.R;

/**
 * 
 * <p>
 * 更新检查
 * <p>
 *
 */
final class UpdateCheckRunnable implements Runnable {
	final UpdateCheckListener owner;
	
	
	UpdateCheckRunnable(UpdateCheckListener owner) {
		this.owner = owner;
	}

	public final void run() {
		try {
			OptionListActivity activity = owner.owner.activity;
			//更新URL
			String url = ApiUrlHelper.getBaseUrl(activity, "") + "/utility/Update."
					+ ApiUrlHelper.extension + "?" + ApiUrlHelper.getCommonParams(activity);
			//解析更新接口的返回结果
			UpdateInfo result = new UpdateInfo(HttpClient.fetch(activity, url, 0, true, true));
			// The message has three lines, each a label, a full-width colon and a value: the
			// checked-latest text, the version and the date.
			if (result.status.success) {//如果更新交互正确
				//设置更新交互的返回信息
				String message = owner.owner.activity.getString(R.string.abmd_fund) + "："
						+ owner.owner.activity.getString(R.string.option_checked_latest)
						+ "\n" + owner.owner.activity.getString(R.string.new_update_label)
						+ "：" + result.version + "\n"
						+ owner.owner.activity.getString(R.string.new_update_date) + "："
						+ result.date;

				//获取更新的下载URL
				String downloadUrl = result.downloadUrl;

				//在主线程显示更新信息
				owner.owner.activity.handler.post(new UpdateAvailableRunnable(this, message, downloadUrl));
			} else
				owner.owner.activity.handler.post(new UpdateFailureRunnable(this, result));
		} catch (Exception e) {
			owner.owner.activity.handler.post(new UpdateErrorRunnable(this, e));
		}
	}}
