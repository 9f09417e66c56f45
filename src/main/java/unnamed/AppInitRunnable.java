/*
 * Clears the application's initializing flag when run, by passing false to
 * MyApplication.setInitializing.
 */
package unnamed;

import cn.ralrotra.client3699582.MyApplication;

public final class AppInitRunnable implements Runnable {

    private MyApplication application;

    public AppInitRunnable(MyApplication a) {
        application = a;
    }

    public final void run() {
        MyApplication.setInitializing(application, false);
    }
}
