/*
 * Reacts to a new check interval chosen in settings. It shows the matching display label as the
 * summary and saves the raw value under "interval" in the app's private preferences. When the
 * push_method string is "http", it then stops and restarts CheckNewService.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.ralrotra.client3699582.CheckNewService;
import cn.ralrotra.client3699582.LocalSettingsActivity;
import cn.ralrotra.client3699582.R;

/**
 * 
 * <p>
 * 更改检查消息接口的时间间隔的选项监听器
 * </p>
 * 
 *
 */
public final class IntervalPreferenceListener implements
		Preference.OnPreferenceChangeListener {
	private LocalSettingsActivity activity;
	private ListPreference intervalPreference;

	public IntervalPreferenceListener(LocalSettingsActivity activity,
			ListPreference intervalPreference) {
		this.activity = activity;
		this.intervalPreference = intervalPreference;
	}

	public final boolean onPreferenceChange(Preference preference, Object newInterval) {
		//根据选择的值得到显示值
		int i;
		// Only the first three values are searched; for example, a match at index 1 shows
		// intervalEntries[1] as the summary.
		for (i = 0; i < 3; ++i)
			if (activity.intervalValues[i].equals(newInterval))
				break;
		intervalPreference.setSummary(activity.intervalEntries[i]);

		//把结果保存到preference xml中
		SharedPreferences preferences = activity.getSharedPreferences(
				"cn.ralrotra.client3699582_preferences", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("interval", (String) newInterval);
		// commit writes synchronously, so the value is stored before the service is restarted
		// below.
		editor.commit();

		//得到设置的间隔时间后 重开服务以使之生效
		if (activity.getString(R.string.push_method).equals("http")) {
			// The restart happens only when push_method is http. Stopping first forces a fresh start.
			activity.stopService(new Intent(activity, CheckNewService.class));
			activity.startService(new Intent(activity, CheckNewService.class));
		}
		// Returning true lets the preference itself keep the new value as well.
		return true;
	}
}
