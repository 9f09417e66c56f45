package unnamed;

import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Cached child views of one grid cell or menu row, stored in the view's tag.
 */
final class ItemViewHolder {
    ImageView icon;
    TextView title;
    TextView badge;

    ItemViewHolder(BaseAdapter adapter) {
    }
}
