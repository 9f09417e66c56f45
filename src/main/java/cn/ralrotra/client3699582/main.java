/*
 * Starts the app: it sets up views, location updates and a static handler and latch. With a saved
 * login token it marks the device registered and starts the model load on a background thread;
 * without one it starts registration. When a model arrives, showModel builds the home grid from it
 * or loads its home page into the web view, schedules the splash fade-out and posts the notice.
 * The loading flag keeps startLoad from starting a second load while one runs or the home page
 * loads. Static accessors expose this activity's fields to the helper runnables, tasks and
 * listeners.
 */
package cn.ralrotra.client3699582;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import unnamed.ActionGroup;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.ApiUrlHelper;
import unnamed.AppModel;
import unnamed.AppSettings;
import unnamed.ContentLoadRunnable;
import unnamed.DownloadPromptListener;
import unnamed.FadeOutRunnable;
import unnamed.FocusTouchListener;
import unnamed.HideOnTouchListener;
import unnamed.ImageHelper;
import unnamed.ItemAdapter;
import unnamed.LoadIconTask;
import unnamed.LocationUpdateListener;
import unnamed.PageWebViewClient;
import unnamed.RegisterTask;
import unnamed.ShopCartCountTask;
import unnamed.ToggleViewRunnable;
import unnamed.UpdateDialogRunnable;

/**
 * The launcher: a splash while the device registers and the app model loads, then the home grid
 * or the home web page, and the server's notice.
 */
public class main extends Activity {

    public static boolean registered;
    private static Handler handler;
    /**
     * Each onCreate replaces the handler and this latch; the latch starts at 1 and is counted down
     * here only on the saved-token path.
     */
    private static CountDownLatch latch;
    private static boolean contentLoaded;

    public ImageHelper imageLoader;
    private Runnable hideRunnable;
    private Runnable loadRunnable;
    private Location location;
    private LocationManager locationManager;
    private View overlay;
    private GridView listView;
    private WebView webView;
    private AppSettings settings;
    /**
     * True while a model load runs, and again while the home web page loads; startLoad checks it.
     */
    private boolean loading;
    private boolean iconsLoaded;

    /**
     * Ignores its argument and returns the application-wide model, which onNewIntent sets to null
     * before a reload.
     */
    public static AppModel getModel(main activity) {
        return MyApplication.instance.model;
    }

    public static Handler getHandler() {
        return handler;
    }

    public static CountDownLatch getLatch() {
        return latch;
    }

    public static Runnable getHideRunnable(main activity) {
        return activity.hideRunnable;
    }

    public static Runnable getLoadRunnable(main activity) {
        return activity.loadRunnable;
    }

    public static GridView getListView(main activity) {
        return activity.listView;
    }

    public static Location getLocation(main activity) {
        return activity.location;
    }

    public static void setLocation(main activity, Location location) {
        activity.location = location;
    }

    public static LocationManager getLocationManager(main activity) {
        return activity.locationManager;
    }

    public static View getOverlay(main activity) {
        return activity.overlay;
    }

    public static AppSettings getSettings(main activity) {
        return activity.settings;
    }

    public static boolean isBadgeEnabled(main activity) {
        return getModel(activity).settings.badge;
    }

    public static boolean isLoading(main activity) {
        return activity.loading;
    }

    public static void setLoading(main activity, boolean loading) {
        activity.loading = loading;
    }

    public static void setIconsLoaded(main activity, boolean loaded) {
        activity.iconsLoaded = loaded;
    }

    public static void setContentLoaded(boolean loaded) {
        contentLoaded = loaded;
    }

    /** Starts loading the app model unless a load is running. */
    public static void startLoad(Context context) {
        // The context must be this activity; any other type fails the cast.
        main activity = (main) context;
        // While loading is true this returns without starting anything, so repeated calls start no
        // second thread until loading is cleared.
        if (!activity.loading) {
            ApiClient.log("loadContent 2");
            activity.loading = true;
            new Thread(activity.loadRunnable).start();
        }
    }

    public static boolean isServiceRunning(Context context, String className) {
        // Checks up to 100 running services and returns true on the first exact class-name match.
        for (ActivityManager.RunningServiceInfo service : ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningServices(100)) {
            if (service.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.instance.addActivity(this);
        // The statistics calls in onCreate, onResume and onPause run only when the statistics
        // string resource is exactly "2".
        if (getString(R.string.statistics).equals("2")) {
            ApiClient.init(this);
        }
        setContentView(R.layout.main);
        handler = new Handler();
        latch = new CountDownLatch(1);
        imageLoader = new ImageHelper(this);
        settings = new AppSettings(this);
        hideRunnable = new FadeOutRunnable(this);
        loadRunnable = new ContentLoadRunnable(this);
        overlay = findViewById(R.id.vOverlay);
        overlay.setOnTouchListener(new HideOnTouchListener(this));
        listView = (GridView) findViewById(R.id.vListView);
        webView = (WebView) findViewById(R.id.vWebView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBlockNetworkImage(true);
        webView.setWebViewClient(new PageWebViewClient(this));
        webView.setOnTouchListener(new FocusTouchListener(this));
        webView.setDownloadListener(new DownloadPromptListener(this));

        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        try {
            // Asks for network location updates at most every 60000 ms with no minimum distance; a
            // failure, such as a missing permission, is only logged and the activity goes on
            // without location.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60000L, 0f, new LocationUpdateListener(this));
        } catch (Exception e) {
            ApiClient.logError("main", "no location", e);
        }
        String token = getSharedPreferences("login", Context.MODE_PRIVATE).getString("loginstr", "");
        // An empty saved token means no login yet, so registration runs first; otherwise the token
        // is used at once and the load starts without waiting.
        if (token.equals("")) {
            new RegisterTask(this).execute();
        } else {
            ApiUrlHelper.userToken = token;
            registered = true;
            latch.countDown();
            ApiClient.log("loadContent 1");
            startLoad(this);
        }
    }

    /** A RELOAD start (from a screen that changed what the home shows) loads the model again. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getBooleanExtra("RELOAD", false)) {
            // Drops the old model before startLoad; if a load is already running, no new one
            // starts.
            MyApplication.instance.model = null;
            startLoad(this);
        }
    }

    /** Shows the home grid, or the home page when the model names one, and the model's notice. */
    public void showModel(AppModel model) {
        MyApplication.instance.model = model;
        MyApplication.primarySourceId = model.settings.primarySourceId;
        MyApplication.secondarySourceId = model.settings.secondarySourceId;
        // Clearing loading only after the model and source ids are stored lets a later startLoad
        // run against the new model.
        loading = false;
        if (model.settings.homeUrl.equals("")) {
            ArrayList<ActionItem> cells = new ArrayList<ActionItem>();
            for (ActionGroup group : model.groups) {
                // One cell per group: its first item, or a blank item for an empty group. For
                // example, three groups with one empty give two real cells and one blank, plus the
                // options cell when channel is not 26, four cells in all.
                cells.add(group.items.size() > 0 ? group.items.get(0) : new ActionItem());
            }
            if (MyApplication.channel != 26) {
                // The last cell is the options cell.
                cells.add(new ActionItem());
            }
            ItemAdapter adapter = new ItemAdapter(this, this, cells);
            listView.setAdapter(adapter);
            if (MyApplication.channel == 26 && model.settings.badge) {
                // The badge cell shows the cart's count.
                new ShopCartCountTask(this, null, adapter, false).execute();
            }
            handler.post(new ToggleViewRunnable(this, "hide"));
        } else {
            // Loading stays true while the home page loads, so startLoad does nothing until it is
            // cleared again.
            loading = true;
            webView.loadUrl(ApiUrlHelper.getBaseUrl(this, "") + model.settings.homeUrl);
        }
        if (!model.settings.splashUrl.equals("")) {
            // The splash is fetched only for a non-empty splash URL; the 0, 0 size goes to
            // getImageUrl as it stands.
            new LoadIconTask(this, this, (ImageView) findViewById(R.id.ivSplash), model.splashItems).execute((Object[]) new String[] {ApiClient.getImageUrl(this, model.settings.splashUrl, 0, 0)});
        }
        // The fade-out runs 3000 ms after each showModel, on both the grid and the web page paths.
        handler.postDelayed(hideRunnable, 3000L);
        // An empty noticeId means no notice dialog is posted.
        if (!model.noticeId.equals("")) {
            handler.post(new UpdateDialogRunnable(this, model.noticeUrl, model.noticeMessage, model.noticeId, model.noticeDate));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (getString(R.string.statistics).equals("2")) {
            ApiClient.onResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (getString(R.string.statistics).equals("2")) {
            ApiClient.onPause(this);
        }
    }
}
