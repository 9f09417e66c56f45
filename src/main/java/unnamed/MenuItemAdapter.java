/*
 * Supplies the rows of a BaseMenuBar from a list of ActionItem objects. Each row reuses a tagged
 * MenuItemHolder when it can, then picks icon, label and click listener from the item's
 * actionType. Four fixed types get preset home, more, refresh and image-viewer entries; any other
 * type gets an icon chosen from its actionId, zid and title, falling back to a remote image and
 * then to none. The menu bar, activity and label are package-visible so the click listeners can
 * reach them.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3699582.R;
import cn.ralrotra.client3699582.view.BaseMenuBar;

import java.util.ArrayList;

public final class MenuItemAdapter extends BaseAdapter {
    final BaseMenuBar menuBar;

    Activity activity;
    String label;
    /**
     * The caller's list itself is kept, and getCount and getItem read it directly, so changes show
     * once the adapter is notified.
     */
    private ArrayList items;
    private LayoutInflater inflater;

    public MenuItemAdapter(BaseMenuBar menuBar, Activity activity, ArrayList items, String label) {
        this.menuBar = menuBar;
        this.activity = activity;
        this.items = items;
        this.label = label;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public final int getCount() {
        return items.size();
    }

    public final Object getItem(int position) {
        return items.get(position);
    }

    /**
     * Ids are the positions, so they are not stable when the list changes.
     */
    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ActionItem item = (ActionItem) items.get(position);
        // A null entry returns convertView exactly as passed.
        if (item != null) {
            MenuItemHolder holder;
            // A recycled view is reused only when its tag is a MenuItemHolder; anything else gets
            // a freshly inflated row.
            if (view != null && view.getTag() != null && (view.getTag() instanceof MenuItemHolder)) {
                holder = (MenuItemHolder) view.getTag();
            } else {
                holder = new MenuItemHolder(this);
                view = inflater.inflate(R.layout.layout_menu_bar_item, null);
                holder.icon = (ImageView) view.findViewById(R.id.LayoutMenuBarIcon);
                holder.label = (TextView) view.findViewById(R.id.LayoutMenuBarText);
                view.setTag(holder);
            }
            // The click listener is set on every bind, replacing any left by the previous item of
            // a recycled row.
            switch (item.actionType) {
                case 100:
                    holder.icon.setBackgroundResource(R.drawable.btn_univ_home);
                    holder.label.setText(menuBar.getResources().getString(R.string.btn_webshop_main));
                    view.setOnClickListener(new OpenMainClickListener(this));
                    break;
                case 101:
                    holder.icon.setBackgroundResource(R.drawable.btn_univ_more);
                    holder.label.setText(menuBar.getResources().getString(R.string.btn_more));
                    view.setOnClickListener(new MenuItemSecondaryClickListener(this));
                    break;
                case 102:
                    holder.icon.setBackgroundResource(R.drawable.btn_univ_refresh);
                    holder.label.setText(menuBar.getResources().getString(R.string.btn_refresh));
                    view.setOnClickListener(new MenuItemActionClickListener(this));
                    break;
                case 105:
                    holder.icon.setBackgroundResource(R.drawable.btn_univ_image);
                    holder.label.setText(menuBar.getResources().getString(R.string.btn_open_viewer));
                    view.setOnClickListener(new MenuItemTertiaryClickListener(this));
                    break;
                default:
                    // Zero means no built-in icon matched.
                    int iconRes = 0;
                    try {
                        Context context = this.activity;
                        int zid = item.zid;
                        int actionId = item.actionId;
                        String title = item.title;
                        // Checks run in order and the first match wins: an actionId 500 item whose
                        // title contains both the shop and cart match strings gets the shop icon.
                        if (actionId == 401) {
                            iconRes = R.drawable.btn_univ_action401;
                        } else if (zid == 5 && actionId == 1 && title.indexOf(context.getString(R.string.menu_match_member)) != -1) {
                            iconRes = R.drawable.btn_univ_member;
                        } else if (actionId == 500 && title.indexOf(context.getString(R.string.menu_match_shop)) != -1) {
                            iconRes = R.drawable.btn_univ_shop;
                        } else if (actionId == 500 && title.indexOf(context.getString(R.string.menu_match_cart)) != -1) {
                            iconRes = R.drawable.btn_univ_cart;
                        } else if (actionId == 800) {
                            iconRes = R.drawable.btn_univ_action800;
                        } else if (actionId == 500 && title.indexOf(context.getString(R.string.menu_match_order)) != -1) {
                            iconRes = R.drawable.btn_univ_order;
                        } else if (actionId == 500 && title.indexOf(context.getString(R.string.menu_match_coupon)) != -1) {
                            iconRes = R.drawable.btn_univ_coupon;
                        } else if (actionId == 500 && title.indexOf(context.getString(R.string.menu_match_address)) != -1) {
                            iconRes = R.drawable.btn_univ_address;
                        } else if (title.indexOf(context.getString(R.string.menu_match_favorite)) == -1 && title.indexOf(context.getString(R.string.menu_match_saved)) == -1) {
                            if (title.indexOf(context.getString(R.string.menu_match_message)) != -1) {
                                iconRes = R.drawable.btn_univ_message;
                            } else if (title.indexOf(context.getString(R.string.menu_match_news)) != -1) {
                                iconRes = R.drawable.btn_univ_news;
                            } else if (title.indexOf(context.getString(R.string.menu_match_photo)) != -1) {
                                iconRes = R.drawable.btn_univ_photo;
                            } else if (actionId == 500) {
                                iconRes = R.drawable.btn_univ_page;
                            }
                        } else {
                            iconRes = R.drawable.btn_univ_favorite;
                        }
                    } catch (Exception e) {
                    }

                    // An exception in the matching, such as a null title reached by indexOf, is
                    // swallowed with iconRes still zero, so the row falls to the remote image
                    // path.
                    if (iconRes != 0) {
                        holder.icon.setBackgroundResource(iconRes);
                    } else if (!item.imageUrl.equals("")) {
                        item.imageUrl = item.imageUrl.replace("32x32", "64x64");
                        BaseMenuBar.getImageLoader(this.menuBar).loadImage(this.activity, item.imageUrl, holder.icon, null, 128, 128, null, 0);
                    } else {
                        // A reused row drops the previous item's icon.
                        holder.icon.setBackgroundResource(0);
                        holder.icon.setImageDrawable(null);
                    }
                    holder.label.setText(item.title);
                    // The detail listener gets the item itself, while the fixed entries get only
                    // the adapter.
                    view.setOnClickListener(new MenuItemDetailClickListener(this, item));
                    break;
            }
        }
        return view;
    }

}
