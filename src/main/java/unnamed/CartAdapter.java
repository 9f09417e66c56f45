/*
 * Backs the cart's list view with the given CartItem list, one row per line; each row is inflated
 * once, its four child views are kept in a CartViewHolder set as its tag, and the row is refilled
 * each time the list recycles it.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3699582.BaseActivity;
import cn.ralrotra.client3699582.R;
import cn.ralrotra.client3699582.view.WeShopCartView;

import java.util.List;

/**
 * The rows of the cart: picture, title, price and count of each line.
 */
public final class CartAdapter extends BaseAdapter {
    private WeShopCartView view;
    private BaseActivity activity;
    private List<CartItem> items;

    public CartAdapter(WeShopCartView view, BaseActivity activity, List<CartItem> items) {
        this.view = view;
        this.activity = activity;
        this.items = items;
    }

    public final int getCount() {
        return items.size();
    }

    public final Object getItem(int position) {
        return items.get(position);
    }

    public final long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when lines are added or removed.
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        CartViewHolder holder;
        // With no row to recycle, a new one is inflated and its views are looked up once; a
        // recycled row hands back the holder stored in its tag.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.weshop_cart_item, null);
            holder = new CartViewHolder(view);
            holder.icon = (ImageView) convertView.findViewById(R.id.cart_item_image);
            holder.title = (TextView) convertView.findViewById(R.id.cart_item_title);
            holder.price = (TextView) convertView.findViewById(R.id.cart_item_price);
            holder.extra = (TextView) convertView.findViewById(R.id.cart_item_count);
            convertView.setTag(holder);
        } else {
            holder = (CartViewHolder) convertView.getTag();
        }
        CartItem item = items.get(position);
        // The same pixel size from HashUtil.dipToPx for 60 goes both into the server request (w
        // and h) and to the image loader, so the picture arrives at the size it is shown at.
        int size = HashUtil.dipToPx(activity, 60);
        activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, item.imageUrl, size, size), holder.icon, activity.defaultImage, size, size, null, 0);
        holder.title.setText(item.title);
        holder.price.setText(item.price);
        holder.extra.setText(activity.getString(R.string.shop_cart_count, item.count));
        return convertView;
    }
}
