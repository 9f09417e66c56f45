/*
 * Feeds shop category names into a list widget, one text row per category. Rows are reused through
 * a holder kept in each row's tag. The list passed in is held by reference, not copied, so changes
 * to it show once the adapter is notified.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralrotra.client3699582.BaseActivity;
import cn.ralrotra.client3699582.R;
import cn.ralrotra.client3699582.view.WeShopAroundView;

import java.util.ArrayList;

public final class ShopCategoryAdapter extends BaseAdapter {
    private WeShopAroundView view;
    private LayoutInflater inflater;
    /**
     * This empty list is replaced in the constructor by the caller's list.
     */
    private ArrayList categories = new ArrayList();

    public ShopCategoryAdapter(WeShopAroundView view, BaseActivity activity, ArrayList arrayList) {
        this.view = view;
        this.categories = arrayList;
        this.inflater = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    }

    public final int getCount() {
        return this.categories.size();
    }

    public final Object getItem(int position) {
        return this.categories.get(position);
    }

    /**
     * Ids are the positions themselves, so an id does not follow its category when the list
     * changes.
     */
    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        ShopCategoryViewHolder holder;
        View row;

        // A recycled row is reused only when its tag is this adapter's holder type; any other row
        // is replaced by a fresh inflation.
        if ((convertView != null) && (convertView.getTag() != null) && ((convertView.getTag() instanceof ShopCategoryViewHolder))) {
            holder = (ShopCategoryViewHolder) convertView.getTag();
            row = convertView;
        } else {
            // Inflating with a null parent ignores the layout parameters of the row's root.
            row = this.inflater.inflate(R.layout.shop_category_item, null);
            holder = new ShopCategoryViewHolder(this.view);

            holder.label = ((TextView) row.findViewById(R.id.shop_category_label));
            row.setTag(holder);
        }
        ShopCategory category = ((ShopCategory) this.categories.get(position));
        // A null entry sets no text, so a recycled row would keep its earlier label.
        if (category != null) {
            holder.label.setText(category.name);
        }
        return row;
    }
}
