package unnamed;

import cn.ralrotra.client3699582.main;

/**
 * Shows the loaded app model on the home screen.
 */
public final class ContentReadyRunnable implements Runnable {
    private main activity;
    private AppModel model;

    public ContentReadyRunnable(main activity, AppModel model) {
        this.activity = activity;
        this.model = model;
    }

    public final void run() {
        activity.showModel(model);
    }
}
