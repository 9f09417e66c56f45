/*
 * Chooses one of two row types for each post, depending on whether its images list is empty, and
 * stores a holder of that type in each row's tag so recycled rows skip the findViewById lookups.
 * Both types fill their common views through bind. The picture type then fills the image grid, and
 * the text type shows or hides the extra text. bind makes the adapter itself the click listener of
 * every link row, and the row's tag carries the ActionItem that onClick dispatches.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3699582.BaseActivity;
import cn.ralrotra.client3699582.R;
import cn.ralrotra.client3699582.component.LayoutImageView;
import cn.ralrotra.client3699582.component.RoundImageView;
import cn.ralrotra.client3699582.view.WeShopFriendDynamicView;

/**
 * The friends' posts: a post with pictures shows them, another its quoted text (both rows use one
 * layout, each binding its part); a tap on a post's link row opens what it links to.
 */
public final class FriendDynamicAdapter extends BaseAdapter implements View.OnClickListener {
    private final WeShopFriendDynamicView view;
    private final BaseActivity activity;
    private final ArrayList<FriendDynamicList.Entry> entries;

    public FriendDynamicAdapter(WeShopFriendDynamicView view, BaseActivity activity, ArrayList<FriendDynamicList.Entry> entries) {
        this.view = view;
        this.activity = activity;
        this.entries = entries;
    }

    public int getCount() {
        return entries.size();
    }

    public Object getItem(int position) {
        return entries.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * With two types the ListView keeps separate recycled rows for each, so a convertView handed
     * to getView always matches the type of its position. That is what makes the holder casts on
     * reuse hold.
     */
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Type 0 is a post with pictures and type 1 a post without. Both values must stay below
     * getViewTypeCount.
     */
    public int getItemViewType(int position) {
        return entries.get(position).images.isEmpty() ? 1 : 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        FriendDynamicList.Entry entry = entries.get(position);
        if (getItemViewType(position) == 0) {
            FriendDynamicImageHolder holder;
            if (convertView == null) {
                // Inflated with no parent, so the layout root's own layout parameters are not
                // applied.
                convertView = LayoutInflater.from(activity).inflate(R.layout.friend_dynamic_item, null);
                holder = new FriendDynamicImageHolder(view);
                holder.avatar = (RoundImageView) convertView.findViewById(R.id.friend_dynamic_avatar);
                holder.nameText = (TextView) convertView.findViewById(R.id.friend_dynamic_name);
                holder.timeText = (TextView) convertView.findViewById(R.id.friend_dynamic_time);
                holder.contentText = (TextView) convertView.findViewById(R.id.friend_dynamic_content);
                holder.actionLayout = (LinearLayout) convertView.findViewById(R.id.friend_dynamic_action);
                holder.iconImage = (ImageView) convertView.findViewById(R.id.friend_dynamic_icon);
                holder.infoText = (TextView) convertView.findViewById(R.id.friend_dynamic_info);
                holder.imageGrid = (LayoutImageView) convertView.findViewById(R.id.friend_dynamic_images);
                // Stored as the tag so that a recycled row of the same type finds its views in the
                // holder.
                convertView.setTag(holder);
            } else {
                holder = (FriendDynamicImageHolder) convertView.getTag();
            }
            bind(entry, holder.avatar, holder.nameText, holder.timeText, holder.contentText, holder.actionLayout, holder.iconImage, holder.infoText);
            // The grid is filled on every bind, so a reused row shows the pictures of its current
            // post.
            holder.imageGrid.setImageResource(activity, entry.images);
        } else {
            FriendDynamicTextHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.friend_dynamic_item, null);
                // The same layout as the picture row, but this holder also takes the extra text
                // view and leaves the image grid untouched.
                holder = new FriendDynamicTextHolder(view);
                holder.avatar = (RoundImageView) convertView.findViewById(R.id.friend_dynamic_avatar);
                holder.nameText = (TextView) convertView.findViewById(R.id.friend_dynamic_name);
                holder.timeText = (TextView) convertView.findViewById(R.id.friend_dynamic_time);
                holder.contentText = (TextView) convertView.findViewById(R.id.friend_dynamic_content);
                holder.actionLayout = (LinearLayout) convertView.findViewById(R.id.friend_dynamic_action);
                holder.iconImage = (ImageView) convertView.findViewById(R.id.friend_dynamic_icon);
                holder.infoText = (TextView) convertView.findViewById(R.id.friend_dynamic_info);
                holder.extraText = (TextView) convertView.findViewById(R.id.friend_dynamic_extra);
                convertView.setTag(holder);
            } else {
                holder = (FriendDynamicTextHolder) convertView.getTag();
            }
            bind(entry, holder.avatar, holder.nameText, holder.timeText, holder.contentText, holder.actionLayout, holder.iconImage, holder.infoText);
            // An empty extra hides the view. The visibility is set on every bind, so a recycled
            // row never keeps the state of an earlier post.
            holder.extraText.setVisibility(entry.extra.equals("") ? View.GONE : View.VISIBLE);
            holder.extraText.setText(entry.extra);
        }
        return convertView;
    }

    private void bind(FriendDynamicList.Entry entry, ImageView avatar, TextView name, TextView time, TextView content, LinearLayout actionLayout, ImageView icon, TextView info) {
        // One eighth of the screen width sets both sides of the avatar and the icon. For example,
        // a screenWidth of 1080 requests 135 by 135 images.
        int size = activity.screenWidth / 8;
        // An empty avatarUrl is passed to the loader as "" instead of going through getImageUrl.
        activity.imageLoader.loadImage(activity, entry.avatarUrl.equals("") ? "" : ApiClient.getImageUrl(activity, entry.avatarUrl, size, size), avatar, activity.defaultImage, size, size, null, 0);
        name.setText(entry.userName);
        time.setText(entry.createTime);
        content.setText(entry.content);
        // A post without an action hides its link row, and hidden views get no clicks, so onClick
        // only ever sees a row that has an action.
        actionLayout.setVisibility(entry.action == null ? View.GONE : View.VISIBLE);
        // The action travels in the tag because one listener, the adapter, serves every row.
        actionLayout.setTag(entry.action);
        actionLayout.setOnClickListener(this);
        activity.imageLoader.loadImage(activity, entry.iconUrl.equals("") ? "" : ApiClient.getImageUrl(activity, entry.iconUrl, size, size), icon, activity.defaultImage, size, size, null, 0);
        info.setText(entry.info);
    }

    /** A post's link row. */
    public void onClick(View v) {
        // The tag is set only by bind, so it is this row's current ActionItem.
        ActionDispatcher.dispatch(activity, (ActionItem) v.getTag(), null);
    }
}
