package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Cached child views of one menu bar entry, stored in the row's tag by MenuItemAdapter.
 */
final class MenuItemHolder {
    ImageView icon;
    TextView label;

    MenuItemHolder(MenuItemAdapter adapter) {
    }
}
