/*
 * Gives a ContentShowView its menu and rebuilds that menu.
 */
package unnamed;

import android.view.Menu;

import cn.ralrotra.client3699582.view.ContentShowView;

/**
 * Updates the menu for the articles.
 */
public class ContentShowMenuHelper {

  public final ContentShowView contentView;

  public ContentShowMenuHelper(final ContentShowView contentView) {
    this.contentView = contentView;
  }

  public void updateMenu(final Menu mMenu) {
    contentView.mMenu = mMenu;
    // The flag is true only when the view's OrgURL is non-empty.
    contentView.reloadMenu(contentView.OrgURL.equals("") ? false : true);
  }
}
