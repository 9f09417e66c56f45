/*
 * Menu handler that toggles the NoOptimize preference between 0 and 1, retitles the item, and
 * reloads content from page 1 on a new thread.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.ralrotra.client3699582.R;
import cn.ralrotra.client3699582.view.ContentShowView;

public final class NoOptimizeToggleListener implements MenuItem.OnMenuItemClickListener {
    private ContentShowView contentView;

    public NoOptimizeToggleListener(ContentShowView act) {
        this.contentView = act;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem arg0) {
        SharedPreferences p = contentView.context.getSharedPreferences(
                "htmlshow", 0);
        SharedPreferences.Editor editor = p.edit();
        // Adding one modulo 2 flips the stored value, so 0 becomes 1 and 1 becomes 0. An unset
        // value counts as 0 and becomes 1.
        int isopt = (p.getInt("NoOptimize", 0) + 1) % 2;
        editor.putInt("NoOptimize", isopt);
        editor.commit();
        // The NoOptimize text shows when the new value is 0, and the YesOptimize text when it is
        // 1.
        arg0.setTitle(isopt == 0 ? contentView.context
                .getString(R.string.NoOptimize) : contentView.context
                .getString(R.string.YesOptimize));
        contentView.CurrentPage = 1;
        new Thread(contentView.loadContent).start();
        return false;
    }

}
