/*
 * When the vibrate checkbox changes, shows on or off as its summary and accepts the change by
 * returning true.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.ralrotra.client3699582.LocalSettingsActivity;
import cn.ralrotra.client3699582.R;

/** On change listener for vibrate preference. */
public final class VibratePreferenceListener implements Preference.OnPreferenceChangeListener {
  private LocalSettingsActivity activity;
  private CheckBoxPreference preference;

  public VibratePreferenceListener(final LocalSettingsActivity activity,
      final CheckBoxPreference preference) {
    this.activity = activity;
    this.preference = preference;
  }

  @Override public final boolean onPreferenceChange(final Preference preference,
      final Object newValue) {
    // newValue is the checkbox's new Boolean state. True selects local_settings_on and false
    // selects local_settings_off.
    this.preference.setSummary((Boolean) newValue ? activity.getString(R.string.local_settings_on)
        : activity.getString(R.string.local_settings_off));
    SharedPreferences.Editor localData = activity.getSharedPreferences(
        "cn.ralrotra.client3699582_preferences",
        Context.MODE_PRIVATE).edit();
    localData.putBoolean("vibrate", (Boolean) newValue);
    // Returning true lets the CheckBoxPreference take the new value.
    return true;
  }
}
