/*
 * Menu handler that opens the content view's current web URL in an external viewer through a view
 * intent, and does nothing when there is no URL.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import cn.ralrotra.client3699582.view.ContentShowView;

public final class OpenInBrowserListener implements MenuItem.OnMenuItemClickListener {
    private ContentShowView contentView;

    public OpenInBrowserListener(ContentShowView act) {
        this.contentView = act;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem arg0) {

        if (contentView.webUrl != null) {

            Intent it = new Intent(Intent.ACTION_VIEW);
            it.setData(Uri.parse(contentView.webUrl));
            contentView.context.startActivity(it); // 启动浏览器

        }

        // Returning false leaves the click unconsumed for the menu system.
        return false;
    }

}
