/*
 * Robolectric tests for the options list, local settings, the background message check, the push
 * service, and the AlarmAlert dialog that a message notification opens. LocalSettingsActivity
 * writes to the default SharedPreferences file. Tests write the same file directly to set the hour
 * window before BootReceiver or CheckAlarmReceiver runs. Notifications are read from the shadow
 * NotificationManager by id, where the id is each message's NewLastID, and the intents behind them
 * are recovered from their PendingIntents. Each server outcome is forced by editing the test
 * server's data or by stopping the server.
 */
package cn.ralrotra.client3699582;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.Application;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.view.View;
import android.widget.GridView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import cn.ralrotra.push.TuisongService;
import stubserver.PushServer;
import unnamed.ApiUrlHelper;

/**
 * Installs the shadow below for every test in this class.
 */
@Config(shadows = OptionsTest.LegacyServiceIntents.class)
public class OptionsTest extends AppTest {

    /** The app targets an SDK before 21, where a service may be started by its action; Robolectric refuses that for any target. */
    @Implements(className = "android.app.ContextImpl", isInAndroidSdk = false)
    public static class LegacyServiceIntents extends ShadowContextImpl {
        /**
         * The empty override rejects no intent, so BootReceiver's start of CheckNewService by
         * action name shows up in getNextStartedService.
         */
        @Override
        protected void validateServiceIntent(Intent service) {
        }
    }

    /**
     * The Robolectric application from which every helper reads preferences, services and
     * notifications.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The default preferences file (package name plus _preferences, mode 0 = private), the one
     * that preference screens write.
     */
    private SharedPreferences prefs() {
        return app.getSharedPreferences("cn.ralrotra.client3699582_preferences", 0);
    }

    /**
     * The token is set first so the list sees a logged-in user; isExtends matches the flag the
     * home grid cell adds, and HideAccount decides whether the account and logout rows show.
     */
    private OptionListActivity options(boolean hideAccount) {
        ApiUrlHelper.userToken = "demo-token";
        return Robolectric.buildActivity(OptionListActivity.class, new Intent().putExtra("isExtends", true).putExtra("HideAccount", hideAccount)).setup().get();
    }

    private static AlertDialog dialogAfterClick(View row) throws Exception {
        // Clearing first matters: otherwise a dialog left over from an earlier click would satisfy
        // the wait at once and be returned instead of the new one.
        ShadowAlertDialog.reset();
        row.performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String message(AlertDialog dialog) {
        return String.valueOf(shadowOf(dialog).getMessage());
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling runs whatever the button handler posted to the main looper before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void optionsCellOpensTheListWhoseRowsOpenTheirScreens() throws Exception {
        login("demo-token");
        main home = Robolectric.buildActivity(main.class).setup().get();
        // The grid is filled only after the model has loaded.
        waitFor(() -> main.getModel(home) != null);
        GridView grid = main.getListView(home);
        // The last grid cell is the options entry; getView builds it so its click listener can be
        // fired.
        grid.getAdapter().getView(grid.getAdapter().getCount() - 1, null, grid).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertTrue(intent.getBooleanExtra("isExtends", false));
        OptionListActivity options = Robolectric.buildActivity(OptionListActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, options.findViewById(R.id.option_logout).getVisibility());
        options.findViewById(R.id.option_settings).performClick();
        assertEquals(LocalSettingsActivity.class.getName(), shadowOf(options).getNextStartedActivity().getComponent().getClassName());

        // A second list with HideAccount set to true hides both the account and logout rows.
        OptionListActivity hidden = options(true);
        assertEquals(View.GONE, hidden.findViewById(R.id.option_account).getVisibility());
        assertEquals(View.GONE, hidden.findViewById(R.id.option_logout).getVisibility());
    }

    @Test
    public void updateCheckShowsTheNewVersionAndOpensItsDownload() throws Exception {
        OptionListActivity options = options(false);
        // The dialog must name the new version and its release date taken from the server's
        // appUpdate data.
        AlertDialog dialog = dialogAfterClick(options.findViewById(R.id.option_update));
        assertTrue(message(dialog), message(dialog).contains("1.1") && message(dialog).contains("2026-12-15"));
        // Accepting opens the download link in an ACTION_VIEW intent.
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        Intent download = shadowOf(options).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://www.example.com/client-1.1.apk", download.getDataString());
    }

    @Test
    public void updateCheckShowsAFailedStatusAndAnError() throws Exception {
        OptionListActivity options = options(false);
        // Without appUpdate, the server reports that no newer version exists.
        server.data.remove("appUpdate");
        assertEquals("You have the latest version.", message(dialogAfterClick(options.findViewById(R.id.option_update))));
        // With the server stopped, the request fails and the generic error message is shown.
        server.stop();
        assertEquals(options.getString(R.string.error_SystemMessage), message(dialogAfterClick(options.findViewById(R.id.option_update))));
    }

    @Test
    public void logoutLogsOutOnTheServerAndFinishes() throws Exception {
        OptionListActivity options = options(false);
        click(dialogAfterClick(options.findViewById(R.id.option_logout)), DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> options.isFinishing());
        assertNull(server.findUser("demo-token"));
        assertEquals(options.getString(R.string.logout_success), ShadowToast.getTextOfLatestToast());
        // The list finishes with result code 10099 and clears MyApplication.isLoggedIn.
        assertEquals(10099, shadowOf(options).getResultCode());
        assertFalse(MyApplication.isLoggedIn);

        // The first logout removed demo-token on the server, so this second logout fails: the
        // failure toast shows and the screen stays open.
        OptionListActivity again = options(false);
        click(dialogAfterClick(again.findViewById(R.id.option_logout)), DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> again.getString(R.string.logout_failure).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
    }

    /**
     * Fires the change listener directly, skipping the list dialog, so the stored values and
     * summaries asserted later come from the listener's own handling.
     */
    private static void choose(ListPreference list, String value) {
        list.getOnPreferenceChangeListener().onPreferenceChange(list, value);
    }

    @Test
    public void settingsStoreWhatTheReceiversReadAndSwitchTheService() throws Exception {
        LocalSettingsActivity settings = Robolectric.buildActivity(LocalSettingsActivity.class).setup().get();
        CheckBoxPreference notification = (CheckBoxPreference) settings.findPreference("bgnotification");
        // Preference.onClick is protected, so reflection toggles the box as a tap would.
        // bgnotification starts true, so one click turns it off and stops CheckNewService, and a
        // second click turns it on and starts the service again.
        ReflectionHelpers.callInstanceMethod(notification, "onClick");
        assertFalse(prefs().getBoolean("bgnotification", true));
        assertEquals(settings.getString(R.string.local_settings_off), notification.getSummary());
        assertEquals(CheckNewService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        ReflectionHelpers.callInstanceMethod(notification, "onClick");
        assertEquals(CheckNewService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        ListPreference interval = (ListPreference) settings.findPreference("interval");
        // 6 hours is the default summary, and it matches the 21600000 ms alarm interval checked in
        // the background test.
        assertEquals("6 hours", interval.getSummary());
        // 10800000 ms = 3 × 3,600,000 = 3 hours; choosing it updates the summary, stores the
        // string and restarts the service.
        choose(interval, "10800000");
        assertEquals("3 hours", interval.getSummary());
        assertEquals("10800000", prefs().getString("interval", ""));
        assertEquals(CheckNewService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        ListPreference start = (ListPreference) settings.findPreference("starttime");
        // Hours are stored as strings, and the summary shows "8" as 8:00.
        choose(start, "8");
        assertEquals("8:00", start.getSummary());
        choose((ListPreference) settings.findPreference("endtime"), "22");
        assertEquals("8", prefs().getString("starttime", ""));
        assertEquals("22", prefs().getString("endtime", ""));
        CheckBoxPreference vibrate = (CheckBoxPreference) settings.findPreference("vibrate");
        // vibrate starts false, so one toggle turns it on.
        ReflectionHelpers.callInstanceMethod(vibrate, "onClick");
        assertTrue(prefs().getBoolean("vibrate", false));
        assertEquals(settings.getString(R.string.local_settings_on), vibrate.getSummary());
    }

    private void allowAllHours() {
        // A window from 0 to 23 covers every hour of the day; commit writes synchronously, so the
        // receivers see the window.
        prefs().edit().putString("starttime", "0").putString("endtime", "23").commit();
    }

    @Test
    public void backgroundCheckNotifiesNewMessagesThatOpenTheAlarm() throws Exception {
        login("demo-token");
        allowAllHours();
        // On boot completion the receiver starts CheckNewService by action name, which the shadow
        // at the top of the class allows.
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals("cn.ralrotra.client3699582.CheckNewService", shadowOf(app).getNextStartedService().getAction());
        // Creating the service schedules the repeating alarm; 21600000 ms = 6 × 3,600,000 ms, the
        // default 6 hours.
        Robolectric.buildService(CheckNewService.class).create();
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(21600000L, alarm.interval);
        ConnectivityManager network = app.getSystemService(ConnectivityManager.class);
        // Wi-Fi connected and background data allowed, so connectivity does not hold the check
        // back.
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(network).setBackgroundDataSetting(true);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // Fires the receiver with the alarm's own saved intent, as the alarm itself would.
        new CheckAlarmReceiver().onReceive(app, shadowOf(alarm.operation).getSavedIntent());
        waitFor(() -> shadowOf(notifications).size() == 1);
        // The notification's PendingIntent opens AlarmAlert and carries the message text and its
        // type.
        Intent open = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(AlarmAlert.class.getName(), open.getComponent().getClassName());
        assertEquals("Your order has shipped.", open.getStringExtra("NewContent"));
        assertEquals(10, open.getIntExtra("ZhuiType", 0));

        Notification first = shadowOf(notifications).getNotification(1);
        // Waits until message 1 is recorded as the last seen id before the second check runs.
        waitFor(() -> app.getSharedPreferences("cn.ralrotra.client3699582_preferences", 0).getLong("NewLastID", 0) == 1);
        // Adds message 2 for user 1 to the server's messages.
        server.data.getJSONArray("messages").put(new JSONObject().put("newLastId", 2).put("userId", 1).put("newContent", "Second"));
        new CheckAlarmReceiver().onReceive(app, shadowOf(alarm.operation).getSavedIntent());
        waitFor(() -> shadowOf(notifications).size() == 2);
        // Notification 1 is still the same object, so message 2 got its own id instead of
        // replacing the first.
        assertSame(first, shadowOf(notifications).getNotification(1));
    }

    @Test
    public void backgroundCheckNeedsALoginAndTheHourWindow() throws Exception {
        // Not logged in yet, so even this broadcast starts no service.
        new BootReceiver().onReceive(app, new Intent("cn.ralrotra.push.destroy"));
        assertNull(shadowOf(app).getNextStartedService());
        // Start and end are both set to the next hour, for example 15 at 14:xx, or (23 + 1) % 24 =
        // 0 at 23:xx, so the current hour never matches the window.
        int hour = Integer.parseInt(new SimpleDateFormat("HH").format(new Date()));
        prefs().edit().putString("starttime", String.valueOf((hour + 1) % 24)).putString("endtime", String.valueOf((hour + 1) % 24)).commit();
        // Login and connectivity are both set up, so only the hour window is left to stop the
        // alarm check and the push broadcast below.
        login("demo-token");
        ConnectivityManager network = app.getSystemService(ConnectivityManager.class);
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(network).setBackgroundDataSetting(true);
        new CheckAlarmReceiver().onReceive(app, new Intent().putExtra("AppID", "cn.ralrotra.client3699582"));
        new BootReceiver().onReceive(app, new Intent("android.cn.zhui.push3699582").putExtra("NewContent", "late"));
        // Neither the alarm check nor the push broadcast posted a notification.
        assertEquals(0, shadowOf(app.getSystemService(NotificationManager.class)).size());
    }

    @Test
    public void pushServiceDeliversMessagesAsNotificationsAndSaysWhenItStops() throws Exception {
        // Starts the stub push server on top of the test server and points the app at it through
        // the "settings" preferences before the service is created.
        PushServer push = PushServer.start(server);
        app.getSharedPreferences("settings", 0).edit().putString("PushServer", push.address()).commit();
        login("demo-token");
        allowAllHours();
        // As the manifest registers it on a device.
        app.registerReceiver(new BootReceiver(), new IntentFilter("android.cn.zhui.push3699582"));
        // Creating the service delivers the message already on the server as the first
        // notification.
        ServiceController<TuisongService> service = Robolectric.buildService(TuisongService.class).create();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        waitFor(() -> shadowOf(notifications).size() == 1);
        // The append happens under the lock on server, so it does not interleave with other code
        // synchronised on the same object.
        synchronized (server) {
            server.data.getJSONArray("messages").put(new JSONObject().put("newLastId", 7).put("userId", 1).put("newContent", "Pushed"));
        }
        waitFor(() -> shadowOf(notifications).size() == 2);
        // Notification id 7 matches the pushed message's newLastId.
        Intent open = shadowOf(shadowOf(notifications).getNotification(7).contentIntent).getSavedIntent();
        assertEquals("Pushed", open.getStringExtra("NewContent"));
        // Destroying the service must broadcast cn.ralrotra.push.destroy as its last broadcast.
        service.destroy();
        Intent last = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals("cn.ralrotra.push.destroy", last.getAction());
        push.stop();
    }

    @Test
    public void eachPushNotificationOpensItsOwnMessage() throws Exception {
        allowAllHours();
        // NewLastID is put as a long; getLongExtra returns its default for an int extra, so the
        // type matters.
        new BootReceiver().onReceive(app, new Intent("android.cn.zhui.push3699582").putExtra("NewLastID", 1L).putExtra("NewContent", "First"));
        new BootReceiver().onReceive(app, new Intent("android.cn.zhui.push3699582").putExtra("NewLastID", 2L).putExtra("NewContent", "Second"));
        // After the second push, notification 1 still opens "First", so each message keeps its own
        // PendingIntent rather than sharing the latest extras.
        Notification first = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1);
        assertEquals("First", shadowOf(first.contentIntent).getSavedIntent().getStringExtra("NewContent"));
    }

    @Test
    public void alarmDialogOpensMainWithTheMessageOrCloses() throws Exception {
        // These extras mirror those a message notification carries.
        Intent intent = new Intent().putExtra("SCID", 3).putExtra("SoftID", 4).putExtra("NewLastID", 5L)
                .putExtra("NewContent", "Hello").putExtra("ZhuiType", 6).putExtra("ZhuiID", 7);
        AlarmAlert alert = Robolectric.buildActivity(AlarmAlert.class, intent).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Hello", message(dialog));
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        // The positive button opens main with SCID, NewLastID and ZhuiID passed on, and finishes
        // the alert.
        Intent opened = shadowOf(alert).getNextStartedActivity();
        assertEquals(main.class.getName(), opened.getComponent().getClassName());
        assertEquals(3, opened.getIntExtra("SCID", 0));
        assertEquals(5L, opened.getLongExtra("NewLastID", 0));
        assertEquals(7, opened.getIntExtra("ZhuiID", 0));
        assertTrue(alert.isFinishing());

        // A fresh alert for the negative button, which only finishes and starts nothing.
        AlarmAlert other = Robolectric.buildActivity(AlarmAlert.class, intent).setup().get();
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(other.isFinishing());
        assertNull(shadowOf(other).getNextStartedActivity());
    }
}
