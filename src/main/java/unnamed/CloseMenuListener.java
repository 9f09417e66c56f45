/*
 * Menu item handler that closes the options menu of the content view's activity.
 */
package unnamed;

import android.view.MenuItem;

import cn.ralrotra.client3699582.view.ContentShowView;

/** 关闭菜单 */
public final class CloseMenuListener implements MenuItem.OnMenuItemClickListener {
    private ContentShowView contentView;

    public CloseMenuListener(ContentShowView act) {
        this.contentView = act;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem arg0) {
    	contentView.context.closeOptionsMenu();
        // Returning false leaves the click unconsumed, so the menu system can still run its
        // default handling for the item.
        return false;
    }
}
