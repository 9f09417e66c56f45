/*
 * Menu handler that flips the night mode flag in the htmlshow preferences, retitles the item, and
 * reloads content from page 1 on a new thread.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.ralrotra.client3699582.R;
import cn.ralrotra.client3699582.view.ContentShowView;

public final class NightModeToggleListener implements MenuItem.OnMenuItemClickListener {

    private ContentShowView contentView;

    public NightModeToggleListener(ContentShowView act) {
        this.contentView = act;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem arg0) {
        SharedPreferences p = contentView.context.getSharedPreferences(
                "htmlshow", 0);
        SharedPreferences.Editor editor = p.edit();
        //获取夜间模式
        boolean isNight = p.getBoolean("NightMode", false);
        //保存夜间模式，以待下次调用。
        editor.putBoolean("NightMode", !isNight);
        // commit writes synchronously, so the flag is stored before the reload thread starts.
        // After a switch to night the item offers day mode, and the reverse.
        editor.commit();
        //修改菜单界面
        arg0.setTitle(!isNight ? contentView.context
                .getString(R.string.daymode) : contentView.context
                .getString(R.string.nightmode));
        // Going back to page 1 makes the load task start a new content buffer instead of keeping
        // the current one.
        contentView.CurrentPage = 1;
        new Thread(contentView.loadContent).start();
        return false;
    }

}
