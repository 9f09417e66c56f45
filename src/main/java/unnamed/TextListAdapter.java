package unnamed;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

/**
 * Rows of text: each map's values under the "from" keys go into the row views of the "to" ids.
 */
public class TextListAdapter extends SimpleAdapter {

    public TextListAdapter(Context context, List<? extends Map<String, ?>> data, int layout, String[] from, int[] to) {
        super(context, data, layout, from, to);
    }
}
