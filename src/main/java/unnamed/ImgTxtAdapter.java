/*
 * Adapter for CListGridImgTxtView. loadPage copies the items of the view's latest ListPageResult
 * into its own list. getView builds each cell as a vertical LinearLayout with a MyGridImageView
 * over a TextView, loads the picture through the activity's imageLoader at the column width, and
 * sends a tap to ActionDispatcher with the goods' action.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3699582.BaseActivity;
import cn.ralrotra.client3699582.component.MyGridImageView;
import cn.ralrotra.client3699582.view.CListGridImgTxtView;

import java.util.ArrayList;

/**
 * The cells of the image-and-text grid: the picture of the goods over their title. A tap opens the
 * goods.
 */
public final class ImgTxtAdapter extends BaseAdapter {

    private final CListGridImgTxtView view;
    /**
     * Holds every page shown so far; getCount, getItem and getView read only this list.
     */
    private final ArrayList<ShopItem> items = new ArrayList<ShopItem>();

    public ImgTxtAdapter(CListGridImgTxtView view) {
        this.view = view;
    }

    /** Shows the loaded page after the pages shown so far; page 1 starts the grid again. */
    public void loadPage(int page) {
        // Later pages are appended; page 1 clears the list first, so a reload does not repeat the
        // old items.
        if (page == 1) {
            items.clear();
        }
        items.addAll(CListGridImgTxtView.getResult(view).items);
        notifyDataSetChanged();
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
        BaseActivity activity = (BaseActivity) view.getContext();
        LinearLayout cell = (LinearLayout) convertView;
        // A recycled cell keeps its two children, so getChildAt(0) and getChildAt(1) find the
        // picture and the title.
        if (cell == null) {
            cell = new LinearLayout(activity);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.addView(new MyGridImageView(activity, true));
            cell.addView(new TextView(activity));
        }
        final ShopItem item = items.get(position);
        // While the column width is 0 or less, 100 dp is used: at density 2.0 that is
        // (int)(100*2.0+0.5) = 200 px. The same size goes into the image URL and the decode size.
        int size = view.getColumnWidth() > 0 ? view.getColumnWidth() : HashUtil.dipToPx(activity, 100);
        activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, item.imageUrl, size, size), (MyGridImageView) cell.getChildAt(0), activity.defaultImage, size, size, null, 0);
        ((TextView) cell.getChildAt(1)).setText(item.title);
        // The listener is set again on every bind, so a recycled cell opens its current item.
        cell.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ActionDispatcher.dispatch(v.getContext(), item.action, null);
            }
        });
        return cell;
    }
}
