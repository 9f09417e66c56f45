/*
 * Runs one background check for new messages on its own thread. With a stored login, it asks the
 * server's NewMessage endpoint for messages after the last id seen and posts a notification for
 * each one, which opens AlarmAlert with that message's extras. It then stores the highest id
 * reached. Nothing is stored when there is no login, when the status fails or when any step
 * throws, so the next check asks again from the same id.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONObject;

import cn.ralrotra.client3699582.AlarmAlert;
import cn.ralrotra.client3699582.CheckAlarmReceiver;
import cn.ralrotra.client3699582.R;

/**
 * One background check (http mode): asks the server for the stored login's messages newer than the
 * last one seen and posts a notification for each, which opens AlarmAlert.
 */
public class AlarmCheckThread extends Thread {
	private CheckAlarmReceiver receiver;
	private Context context;

	public AlarmCheckThread(CheckAlarmReceiver receiver, Context context) {
		this.receiver = receiver;
		this.context = context;
	}

	@Override
	public void run() {
		String loginStr = context.getSharedPreferences("login", Context.MODE_PRIVATE).getString("loginstr", "");
		if (loginStr.equals("")) {
			return;
		}
		// Puts the login in ApiUrlHelper's static token before the request is built; it stays set
		// after this thread ends.
		ApiUrlHelper.userToken = loginStr;
		SharedPreferences sp = context.getSharedPreferences("cn.ralrotra.client3699582_preferences", Context.MODE_PRIVATE);
		// This is 0 until a check has stored an id, so the first check asks for every message
		// after id 0.
		long lastId = sp.getLong("NewLastID", 0);
		try {
			String url = ApiUrlHelper.getBaseUrl(context, "") + "/utility/NewMessage." + ApiUrlHelper.extension
					+ "?LastID=" + lastId + ApiUrlHelper.getCommonParams(context);
			JSONObject answer = HttpClient.fetch(context, url, 0, false, false);
			if (!new ApiResult(answer.optJSONObject("StatusInfo")).success) {
				return;
			}
			JSONArray messages = answer.optJSONArray("messages");
			for (int i = 0; messages != null && i < messages.length(); i++) {
				AlarmInfo info = new AlarmInfo(messages.getJSONObject(i));
				Intent open = new Intent(context, AlarmAlert.class).putExtras(info.toBundle());
				open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// The vibrate preference picks all defaults or sound only.
				Notification n = new Notification.Builder(context).setSmallIcon(R.drawable.icon)
						.setTicker(context.getString(R.string.zhui_notification)).setContentTitle(context.getString(R.string.zhui_icon))
						.setContentText(info.newContent).setAutoCancel(true)
						.setDefaults(sp.getBoolean("vibrate", false) ? Notification.DEFAULT_ALL : Notification.DEFAULT_SOUND)
						.setContentIntent(PendingIntent.getActivity(context, (int) info.newLastId, open, PendingIntent.FLAG_UPDATE_CURRENT))
						.build();
				// The message id is both the pending intent's request code and the notification
				// id, so each message gets its own tap target, and a message posted again replaces
				// its earlier notification.
				receiver.notificationManager.notify((int) info.newLastId, n);
				// Keeps the highest id whatever the order. For example, from 40, messages 43 then
				// 41 leave 43.
				lastId = Math.max(lastId, info.newLastId);
			}
			// Reached only when the whole loop ran.
			sp.edit().putLong("NewLastID", lastId).commit();
		} catch (Exception e) {
			ApiClient.logError("CheckNewService", "check failed", e);
		}
	}
}
