package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter over a list's items whose rows are built by createItemView; the helper is the
 * scroll watcher of the list the rows are in.
 */
public abstract class ShopListAdapterBase extends BaseAdapter {

    public ShopListAdapterBase(Context context, ShopListAdapterHelper helper, List items) {
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createItemView(position, convertView, parent);
    }

    protected abstract View createItemView(int position, View convertView, ViewGroup parent);
}
