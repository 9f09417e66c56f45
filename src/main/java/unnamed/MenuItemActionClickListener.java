/*
 * Forwards a click on the menu's refresh entry to the menu bar's callback through onAction; with
 * no callback set, the click does nothing.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3699582.view.BaseMenuBar;

final class MenuItemActionClickListener implements View.OnClickListener {
    private MenuItemAdapter adapter;

    MenuItemActionClickListener(MenuItemAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onClick(View v) {
        if (BaseMenuBar.getCallback(this.adapter.menuBar) != null) {
            BaseMenuBar.getCallback(this.adapter.menuBar).onAction();
        }
    }
}
