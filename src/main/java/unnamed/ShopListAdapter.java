/*
 * Binds the nearby-shop list rows: for each position it takes the shop and fills a cached row with
 * its image, name, business hours, distance and a discount mark. Rows are built in createItemView,
 * which overrides the base adapter's method. Each row's views are found once and kept in a holder
 * in the row's tag. The shop list is held by reference, so rows added to it elsewhere appear after
 * notifyDataSetChanged.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralrotra.client3699582.BaseActivity;
import cn.ralrotra.client3699582.R;
import cn.ralrotra.client3699582.component.RoundImageView;
import cn.ralrotra.client3699582.view.WeShopAroundView;

import java.util.ArrayList;

public final class ShopListAdapter extends ShopListAdapterBase {
    private WeShopAroundView view;
    private BaseActivity activity;
    private LayoutInflater inflater;
    private ArrayList shops = new ArrayList();

    ShopListAdapter(WeShopAroundView view, BaseActivity activity, ShopListAdapterHelper shopListAdapterHelper, ArrayList arrayList, ListView listView) {
        super(activity, shopListAdapterHelper, arrayList);
        this.view = view;
        this.activity = activity;
        this.shops = arrayList;
        this.inflater = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    }

    /** Shows these rows from now on. */
    public final void setItems(ArrayList items) {
        // Only this class's reference changes; the list given to the base constructor is
        // untouched, and the caller must notify the adapter for the new rows to show.
        this.shops = items;
    }

    public final int getCount() {
        return this.shops.size();
    }

    public final Object getItem(int position) {
        return this.shops.get(position);
    }

    /**
     * Ids are the positions themselves, not the shop ids.
     */
    public final long getItemId(int position) {
        return position;
    }

    @Override
    protected final View createItemView(int position, View convertView, ViewGroup parent) {
        ShopItemViewHolder viewHolder;
        View view;

        // A recycled row is reused only when its tag is a ShopItemViewHolder; any other row is
        // replaced by a freshly inflated one.
        if ((convertView != null) && (convertView.getTag() != null) && ((convertView.getTag() instanceof ShopItemViewHolder))) {
            viewHolder = (ShopItemViewHolder) convertView.getTag();
            view = convertView;
        } else {
            view = inflater.inflate(R.layout.shop_list_item, null);
            viewHolder = new ShopItemViewHolder(this.view);

            viewHolder.image = ((RoundImageView) view.findViewById(R.id.cover_image));
            viewHolder.discountMark = ((TextView) view.findViewById(R.id.text_shop_in_flag));

            viewHolder.title = ((TextView) view.findViewById(R.id.title));
            viewHolder.hours = ((TextView) view.findViewById(R.id.text_business_hours));
            viewHolder.distance = ((TextView) view.findViewById(R.id.distance));

            view.setTag(viewHolder);
        }

        AroundShop shopListItem = ((AroundShop) this.shops.get(position));

        // Empty fields are cleared, so a recycled row keeps nothing of its last shop; business
        // hours always get a value, with a placeholder when empty.
        if (shopListItem != null) {
            // Each field is compared with "", so the shop's fields must be non-null, and a null
            // one throws here.
            if (!shopListItem.imageUrl.equals("")) {
                // The image is requested at 70 by 70 through the activity's shared loader.
                this.activity.imageLoader.loadImage(this.activity, shopListItem.imageUrl, viewHolder.image, null, 70, 70, "", 0);
            } else {
                viewHolder.image.setImageDrawable(null);
            }

            if (!shopListItem.name.equals("")) {
                viewHolder.title.setText(shopListItem.name);
            } else {
                viewHolder.title.setText("");
            }

            if (!shopListItem.openHours.equals("")) {
                viewHolder.hours.setText("营业时间: " + shopListItem.openHours);
            } else {
                viewHolder.hours.setText("营业时间: " + "暂无");
            }

            if (!shopListItem.distance.equals("")) {
                viewHolder.distance.setText(shopListItem.distance);
            } else {
                viewHolder.distance.setText("");
            }

            // Only promotion type 1 shows the mark, in its sale color. Any other type hides it as
            // INVISIBLE, which keeps its space in the layout.
            switch (shopListItem.promotionType) {
                case 1:
                    viewHolder.discountMark.setVisibility(View.VISIBLE);
                    viewHolder.discountMark.setText("折");
                    viewHolder.discountMark.setBackgroundColor(this.activity.getResources().getColor(R.color.promotion_sale));
                    break;
                default:
                    viewHolder.discountMark.setVisibility(View.INVISIBLE);
                    break;
            }
        }
        return view;
    }
}
