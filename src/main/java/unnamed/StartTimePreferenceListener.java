/*
 * When the start time list changes, shows the chosen value followed by the units string as its
 * summary. It stores the value as the string starttime in the package's default preferences file.
 * Returning true lets the ListPreference keep the value too.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.ralrotra.client3699582.LocalSettingsActivity;
import cn.ralrotra.client3699582.R;

/** On change listener for start time preference. */
public final class StartTimePreferenceListener implements Preference.OnPreferenceChangeListener {
  private LocalSettingsActivity activity;
  private ListPreference summaryPreference;

  public StartTimePreferenceListener(final LocalSettingsActivity activity,
      final ListPreference summaryPreference) {
    this.activity = activity;
    this.summaryPreference = summaryPreference;
  }

  @Override
  public final boolean onPreferenceChange(final Preference preference, final Object newValue) {
    String data = (String) newValue;
    // For example, a choice of 8 shows as 8 followed by the local_settings_units text.
    summaryPreference.setSummary(data + activity.getString(R.string.local_settings_units));
    SharedPreferences.Editor localData = activity.getSharedPreferences(
        "cn.ralrotra.client3699582_preferences",
        Context.MODE_PRIVATE).edit();
    // The value is kept as the list's string, not parsed into a number.
    localData.putString("starttime", data);
    localData.commit();
    return true;
  }
}
