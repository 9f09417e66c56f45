/*
 * LocalSettingsActivity shows the background-check preferences from an XML resource and writes a
 * summary for each one from its stored value. The interval summary is found by looking up the
 * stored value in intervalValues and showing intervalEntries at the same index. Each preference
 * gets a change listener that receives this activity and the preference, and that listener handles
 * later changes.
 */
package cn.ralrotra.client3699582;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;

import java.util.Arrays;

import unnamed.BackgroundNotificationPreferenceListener;
import unnamed.EndTimePreferenceListener;
import unnamed.IntervalPreferenceListener;
import unnamed.StartTimePreferenceListener;
import unnamed.VibratePreferenceListener;

/**
 * The local settings of the background message check: on/off, how often, the hours in which
 * notifications show, and vibration. They are stored in the default preferences, which the
 * receivers and the checking service read.
 */
public class LocalSettingsActivity extends PreferenceActivity {

    /**
     * Parallel arrays from resources: the value at index i is what gets stored, and the entry at i
     * is what is shown.
     */
    public String[] intervalValues;
    public CharSequence[] intervalEntries;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.instance.addActivity(this);
        addPreferencesFromResource(R.xml.local_settings);
        intervalValues = getResources().getStringArray(R.array.intervalValues);
        intervalEntries = getResources().getTextArray(R.array.intervalEntries);
        // The stored values are read from this named preferences file, which gives the start and
        // end hours and the interval their current summaries.
        SharedPreferences sp = getSharedPreferences("cn.ralrotra.client3699582_preferences", MODE_PRIVATE);

        CheckBoxPreference notification = (CheckBoxPreference) findPreference("bgnotification");
        // The summary shows the on or off string to match the checkbox's current state.
        notification.setSummary(notification.isChecked() ? R.string.local_settings_on : R.string.local_settings_off);
        notification.setOnPreferenceChangeListener(new BackgroundNotificationPreferenceListener(this, notification));
        CheckBoxPreference vibrate = (CheckBoxPreference) findPreference("vibrate");
        vibrate.setSummary(vibrate.isChecked() ? R.string.local_settings_on : R.string.local_settings_off);
        vibrate.setOnPreferenceChangeListener(new VibratePreferenceListener(this, vibrate));
        ListPreference start = (ListPreference) findPreference("starttime");
        // The stored start hour, or "7" when none is stored, followed by the units string. The end
        // hour below works the same way with "20".
        start.setSummary(sp.getString("starttime", "7") + getString(R.string.local_settings_units));
        start.setOnPreferenceChangeListener(new StartTimePreferenceListener(this, start));
        ListPreference end = (ListPreference) findPreference("endtime");
        end.setSummary(sp.getString("endtime", "20") + getString(R.string.local_settings_units));
        end.setOnPreferenceChangeListener(new EndTimePreferenceListener(this, end));
        ListPreference interval = (ListPreference) findPreference("interval");
        // The stored interval, or "21600000" when unset, is found in intervalValues, and its index
        // selects the readable entry, for example index 2 shows intervalEntries[2].
        int i = Arrays.asList(intervalValues).indexOf(sp.getString("interval", "21600000"));
        interval.setSummary(intervalEntries[i]);
        interval.setOnPreferenceChangeListener(new IntervalPreferenceListener(this, interval));
    }
}
