package unnamed;

import android.view.View;

/**
 * A server menu entry: the bar closes and the entry's action opens.
 */
final class MenuItemDetailClickListener implements View.OnClickListener {
    private MenuItemAdapter adapter;
    private ActionItem item;

    MenuItemDetailClickListener(MenuItemAdapter adapter, ActionItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    public final void onClick(View v) {
        adapter.menuBar.hide();
        ActionDispatcher.dispatch(adapter.activity, item, null);
    }
}
