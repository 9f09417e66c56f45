/*
 * Returns to the main activity from a menu entry: it hides the menu bar first, then starts main
 * from the adapter's activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3699582.main;

final class OpenMainClickListener implements View.OnClickListener {
    private MenuItemAdapter adapter;

    OpenMainClickListener(MenuItemAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onClick(View v) {
        this.adapter.menuBar.hide();
        Intent intent = new Intent(this.adapter.activity, main.class);
        // Activities above an existing main are closed, and that instance is reused.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // addFlags keeps the CLEAR_TOP flag set on the line above, where a second setFlags would
        // drop it.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        this.adapter.activity.startActivity(intent);
    }
}
