package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * An adapter whose rows are made by createItemView.
 */
public abstract class ShopListAdapterBase extends BaseAdapter {

    public ShopListAdapterBase(Context context, ShopListAdapterHelper helper, List items) {
    }

    protected abstract View createItemView(int position, View convertView, ViewGroup parent);

    public View getView(int position, View convertView, ViewGroup parent) {
        return createItemView(position, convertView, parent);
    }
}
