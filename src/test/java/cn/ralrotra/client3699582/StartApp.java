/*
 * Starts the main launcher activity, waits until its model has loaded, and prints the title of
 * each cell of the home-screen grid.
 */
package cn.ralrotra.client3699582;

import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The start: the launcher under Robolectric against the server stand-in, printing the home screen. */
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        main activity = Robolectric.buildActivity(main.class).setup().get();
        waitFor(() -> main.getModel(activity) != null);
        GridView grid = main.getListView(activity);
        System.out.println("Home screen:");
        // Builds each cell from the adapter, so cells off screen are printed as well.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            System.out.println("  " + ((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.tvMenuTitle)).getText());
        }
    }
}
