/*
 * Menu handler that toggles the ShowImg preference, retitles the item, and reloads content from
 * page 1 on a new thread.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.ralrotra.client3699582.R;
import cn.ralrotra.client3699582.view.ContentShowView;

/** 是否显示图片 */
public final class ShowImgToggleListener implements MenuItem.OnMenuItemClickListener {
    private ContentShowView contentView;

    public ShowImgToggleListener(ContentShowView act) {
        this.contentView = act;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem arg0) {
        SharedPreferences p = contentView.context.getSharedPreferences(
                "htmlshow", 0);
        SharedPreferences.Editor editor = p.edit();
        // ShowImg defaults to 1 when unset, so the first toggle stores 0. After that, 0 becomes 1
        // and 1 becomes 0.
        int isopt = (p.getInt("ShowImg", 1) + 1) % 2;
        editor.putInt("ShowImg", isopt);
        editor.commit();
        // With images off (0) the title offers to show them, and with 1 it shows the click-image
        // text.
        arg0.setTitle(isopt == 0 ? contentView.context
                .getString(R.string.ShowImg) : contentView.context
                .getString(R.string.ClickImg));
        contentView.CurrentPage = 1;
        new Thread(contentView.loadContent).start();
        return false;
    }

}
