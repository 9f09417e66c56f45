package cn.ralrotra.client3699582;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.CookieSyncManager;

import com.baidu.mapapi.BMapManager;

import java.util.ArrayList;

import unnamed.AppInitRunnable;
import unnamed.AppModel;
import unnamed.UserInfoResult;
import unnamed.MapGeneralListener;

/**
 * The app: keeps the open screens, the loaded app model and the state that screens share.
 */
public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks {

    public static MyApplication instance;
    /** The screen in front. */
    public static Context currentContext;
    public static String primarySourceId = "";
    public static String secondarySourceId = "";
    public static int badgeCount;
    public static int channel;
    public static boolean recommendDisabled;
    public static boolean isLoggedIn;
    /** The user of the last phone login. */
    public static UserInfoResult currentUser;

    public AppModel model;
    /** False once the map SDK refuses the app's map key. */
    public boolean mapAuthorized = true;
    private boolean initializing;
    private ArrayList<Activity> activities = new ArrayList<Activity>();

    public static void setInitializing(MyApplication application, boolean initializing) {
        application.initializing = initializing;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        initializing = true;
        registerActivityLifecycleCallbacks(this);
        // The web views' clients sync cookies when a page finishes, so the manager exists before any page loads.
        CookieSyncManager.createInstance(this);
        new BMapManager(this).init(getString(R.string.map_key), new MapGeneralListener());
        new Handler().post(new AppInitRunnable(this));
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    /** Closes every screen of the app. */
    public void exitApp() {
        for (Activity activity : new ArrayList<Activity>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    /** Closes every screen and shows the home screen again. */
    public void backToMain() {
        Intent intent = new Intent(this, main.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        for (Activity activity : new ArrayList<Activity>(activities)) {
            if (!(activity instanceof main)) {
                activity.finish();
            }
        }
        startActivity(intent);
    }

    public void onActivityResumed(Activity activity) {
        currentContext = activity;
    }

    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    public void onActivityCreated(Activity activity, Bundle state) {
    }

    public void onActivityStarted(Activity activity) {
    }

    public void onActivityPaused(Activity activity) {
    }

    public void onActivityStopped(Activity activity) {
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle state) {
    }
}
