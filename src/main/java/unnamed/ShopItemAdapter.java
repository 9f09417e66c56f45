/*
 * Binds each ShopItem of the list to a row inflated from the goods layout. Each row shows the
 * goods' picture at 64dip square, their title and their price. Recycled rows are rebound in place,
 * so every field is set again on each call.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3699582.R;
import cn.ralrotra.client3699582.view.CListFullView;

import java.util.ArrayList;

/**
 * The goods rows of the full-screen list: picture, title and price.
 */
public final class ShopItemAdapter extends BaseAdapter {

    ArrayList items;
    private Context context;
    private ImageHelper imageLoader;

    public ShopItemAdapter(CListFullView view, Context context, ImageHelper imageLoader, ArrayList items) {
        this.context = context;
        this.imageLoader = imageLoader;
        this.items = items;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against the parent without attaching, so the row gets layout params that
            // fit the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.shopitemdetail, parent, false);
        }
        // Goods with no price show an empty price field. Otherwise the price is formatted like
        // "¥12.50" for an amount of 12.5.
        ShopItem item = (ShopItem) items.get(position);
        int size = HashUtil.dipToPx(context, 64);
        // The same 64dip size goes both into the image URL and into the loader's target size.
        imageLoader.loadImage(context, ApiClient.getImageUrl(context, item.imageUrl, size, size), (ImageView) convertView.findViewById(R.id.bitemicon), null, size, size, null, 0);
        ((TextView) convertView.findViewById(R.id.btitle)).setText(item.title);
        ((TextView) convertView.findViewById(R.id.bprice)).setText(item.price == null ? "" : item.price.getText());
        return convertView;
    }
}
