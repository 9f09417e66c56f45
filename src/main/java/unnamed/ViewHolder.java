package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3699582.view.MListView;

/**
 * 缓存 View
 *
 */
public final class ViewHolder {
    /**
     * Views looked up once per inflated row. The constructor argument is not kept.
     */
    ImageView icon;

    TextView title;

    TextView subtitle;

    TextView price;

    TextView detail;

    ImageView thumbnail;

    TextView tag;

    ViewHolder(MListView view) {
    }
}
