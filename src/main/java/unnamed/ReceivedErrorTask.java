package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3699582.R;

/**
 * Tells the user that an inner web view's page failed to load, and why.
 */
final class ReceivedErrorTask implements Runnable {
    private InnerWebClient client;
    private String description;

    ReceivedErrorTask(InnerWebClient client, String description) {
        this.client = client;
        this.description = description;
    }

    public final void run() {
        Toast.makeText(client.view.context, client.view.context.getString(R.string.info_open_failed) + ": " + description, Toast.LENGTH_LONG).show();
    }
}
