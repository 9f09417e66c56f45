package cn.ralrotra.client3699582;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.WindowManagerGlobal;

import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Runs each test against a fresh server stand-in on loopback, which the app's setting points at. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected StubServer server;
    protected String startToast;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
        // The map SDK stand-in refuses the app's (absent) key at every start, and says so in a toast.
        startToast = ShadowToast.getTextOfLatestToast();
        ShadowToast.reset();
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).edit().putString("ServerUrl", server.url()).commit();
    }

    /**
     * Stops the server and lets the app's own threads end here; then closes this test's windows, so that
     * what still runs (a gallery's scroller, a countdown) changes no window of the next test.
     */
    @After
    public void stopServer() throws Exception {
        server.stop();
        for (int i = 0; i < 120 && appThreadRunning(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            WindowManagerGlobal.getInstance().removeView(WindowManagerGlobal.getInstance().getRootView(name), true);
        }
    }

    /** Whether a thread other than this one is in the app's code, and not in a timed loop's sleep (as a gallery's scroller is). */
    protected static boolean appThreadRunning() {
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            boolean sleeping = false;
            for (StackTraceElement frame : thread.getValue()) {
                sleeping |= frame.getClassName().equals("java.lang.Thread") && frame.getMethodName().startsWith("sleep");
                if (!sleeping && thread.getKey() != Thread.currentThread() && (frame.getClassName().startsWith("unnamed.") || frame.getClassName().startsWith("cn.ralrotra."))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Stores a login, as a device that registered before has. */
    protected void login(String token) {
        RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).edit().putString("loginstr", token).commit();
    }

    /** Runs the UI thread until the condition holds, while background work goes on. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("timed out");
    }
}
