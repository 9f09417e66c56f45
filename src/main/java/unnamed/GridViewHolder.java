package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one row of ActionListAdapter.
 */
final class GridViewHolder {

    TextView title;
    ImageView icon;

    GridViewHolder(ActionListAdapter adapter) {
    }
}
