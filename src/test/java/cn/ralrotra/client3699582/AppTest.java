package cn.ralrotra.client3699582;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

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

    @After
    public void stopServer() {
        server.stop();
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
