/*
 * Reads and writes strings in the private "settings" preferences, the same file where
 * ApiUrlHelper.getBaseUrl looks up "ServerUrl".
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings (prefs "settings").
 */
public final class AppSettings {
    private SharedPreferences preferences;

    public AppSettings(Context context) {
        preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public String get(String key) {
        return preferences.getString(key, "");
    }

    public void put(String key, String value) {
        // commit writes synchronously on the calling thread, so the value is stored once put
        // returns.
        preferences.edit().putString(key, value).commit();
    }
}
