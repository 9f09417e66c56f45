/*
 * Turns the list of category pictures into full-width image rows 120dip high, reusing a recycled
 * row when the list offers one. Entries are read as ShopImage.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.ralrotra.client3699582.view.CListFullView;

import java.util.ArrayList;

/**
 * The picture rows of the full-screen list.
 */
public final class ShopImageAdapter extends BaseAdapter {

    ArrayList items;
    private Context context;
    private ImageHelper imageLoader;

    public ShopImageAdapter(CListFullView view, Context context, ImageHelper imageLoader, ArrayList items) {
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
        int height = HashUtil.dipToPx(context, 120);
        // Rows are only ever made as ImageViews, so a recycled view can be cast directly and keeps
        // the layout params it was given when created.
        ImageView view = (ImageView) convertView;
        if (view == null) {
            view = new ImageView(context);
            view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));
        }
        ShopImage image = (ShopImage) items.get(position);
        // The URL is built with zero width and height, while the loader is given the row's height.
        imageLoader.loadImage(context, ApiClient.getImageUrl(context, image.imageUrl, 0, 0), view, null, 0, height, null, 0);
        return view;
    }
}
