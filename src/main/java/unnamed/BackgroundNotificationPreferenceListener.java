/*
 * Turns background notification on or off when its checkbox changes. The push_method string
 * resource chooses the service to start or stop: CheckNewService for http or TuisongService for
 * socket. It then updates the checkbox summary and records the flag as bgnotification. Returning
 * true also lets the preference keep the new value itself.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.ralrotra.client3699582.CheckNewService;
import cn.ralrotra.client3699582.LocalSettingsActivity;
import cn.ralrotra.client3699582.R;
import cn.ralrotra.push.TuisongService;

/** On change listener for background notification preference. */
public final class BackgroundNotificationPreferenceListener implements Preference.OnPreferenceChangeListener {
  private LocalSettingsActivity activity;
  private CheckBoxPreference preference;

  public BackgroundNotificationPreferenceListener(final LocalSettingsActivity activity,
      final CheckBoxPreference preference) {
    this.activity = activity;
    this.preference = preference;
  }

  @Override public final boolean onPreferenceChange(final Preference preference,
      final Object newValue) {
    // For a package named cn.ralrotra.client3699582, this file name is the one Android's default
    // shared preferences use, so the flag lands in the same store as the preference screen.
    SharedPreferences.Editor localData = activity.getSharedPreferences(
        "cn.ralrotra.client3699582_preferences", Context.MODE_PRIVATE).edit();
    // newValue is the checkbox's new state, a Boolean.
    if ((Boolean) newValue) {
      // If push_method is neither http nor socket, no service is started or stopped, but the
      // summary and flag are still updated.
      if (activity.getString(R.string.push_method).equals("http")) {
        activity
            .startService(new Intent(activity, CheckNewService.class));
      }
      if (activity.getString(R.string.push_method).equals("socket")) {
        activity.startService(new Intent(activity, TuisongService.class));
      }
      this.preference.setSummary(activity.getString(R.string.local_settings_on));
      localData.putBoolean("bgnotification", true);
      localData.commit();
    } else {
      if (activity.getString(R.string.push_method).equals("http")) {
        activity.stopService(new Intent(activity,
            CheckNewService.class));
      }
      if (activity.getString(R.string.push_method).equals("socket")) {
        activity.stopService(new Intent(activity,
            TuisongService.class));
      }
      this.preference.setSummary(activity.getString(R.string.local_settings_off));
      localData.putBoolean("bgnotification", false);
      localData.commit();
    }
    return true;
  }
}
