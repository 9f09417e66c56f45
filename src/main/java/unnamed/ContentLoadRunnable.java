package unnamed;

import cn.ralrotra.client3699582.main;

import java.util.concurrent.TimeUnit;

/**
 * Loads the app model once registration is through (or has had its time), then hands it to the
 * home screen; a failure shows the error dialog with retry.
 */
public final class ContentLoadRunnable implements Runnable {
    private main activity;

    public ContentLoadRunnable(main activity) {
        this.activity = activity;
    }

    public final void run() {
        try {
            main.getLatch().await(5, TimeUnit.SECONDS);
            AppModel model = ApiClient.getAppModel(activity, main.getSettings(activity).get("NotifyLastID"));
            if (!model.status.success) {
                throw new Exception(model.status.message);
            }
            main.getHandler().post(new ContentReadyRunnable(activity, model));
        } catch (Exception e) {
            ApiClient.logError("main", "loadContent", e);
            main.getHandler().post(new LoadErrorRunnable(activity, e));
        }
    }
}
