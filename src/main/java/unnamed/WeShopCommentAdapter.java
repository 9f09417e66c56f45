/*
 * Turns the comment list view's comments into rows, reusing row views through a holder stored as
 * each view's tag. notifyDataSetChanged snapshots the comments, and getCount and getItem read only
 * that snapshot. The rows therefore change only at a notify. Each row's reply area carries its
 * comment as a tag and sends taps to onClick, which asks the list view to reply to that comment.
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
import cn.ralrotra.client3699582.view.WeShopCommentListView;

/**
 * The rows of the comment list: author, master badge, time, text, pictures and a reply button.
 */
public final class WeShopCommentAdapter extends BaseAdapter implements View.OnClickListener {
    private final WeShopCommentListView view;
    /**
     * Starts empty, so no rows show before the first notify.
     */
    private ArrayList<CommentItem> rows = new ArrayList<CommentItem>();

    public WeShopCommentAdapter(WeShopCommentListView view) {
        this.view = view;
    }

    /** The rows are the comments as they stand at each notify: the load fills the list on its own thread. */
    public void notifyDataSetChanged() {
        // A copy rather than the view's own list: the snapshot replaced here is the only thing
        // getCount and getItem read, so the two always agree with each other.
        rows = new ArrayList<CommentItem>(WeShopCommentListView.getComments(view));
        super.notifyDataSetChanged();
    }

    public int getCount() {
        return rows.size();
    }

    public Object getItem(int position) {
        return rows.get(position);
    }

    public long getItemId(int position) {
        // The position is the id, so an id names a different comment after a notify changes the
        // rows.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        BaseActivity activity = WeShopCommentListView.getActivity(view);
        WeShopCommentHolder holder;
        // A new row is inflated and its children looked up once; a recycled row gets them back
        // from its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.weshop_comment_item, null);
            holder = new WeShopCommentHolder(view);
            holder.avatarView = (ImageView) convertView.findViewById(R.id.weshop_comment_avatar);
            holder.nameView = (TextView) convertView.findViewById(R.id.weshop_comment_name);
            holder.badgeView = (ImageView) convertView.findViewById(R.id.weshop_comment_badge);
            holder.timeView = (TextView) convertView.findViewById(R.id.weshop_comment_time);
            holder.contentView = (TextView) convertView.findViewById(R.id.weshop_comment_content);
            holder.picsView = (LayoutImageView) convertView.findViewById(R.id.weshop_comment_pics);
            holder.replyLayout = (LinearLayout) convertView.findViewById(R.id.weshop_comment_reply);
            // The adapter is the one listener for every row's reply area; which comment is meant
            // comes from the tag set on each bind.
            holder.replyLayout.setOnClickListener(this);
            convertView.setTag(holder);
        } else {
            holder = (WeShopCommentHolder) convertView.getTag();
        }
        CommentItem item = (CommentItem) getItem(position);
        // The avatar is square, one eighth of the screen width; on a 1080-pixel-wide screen that
        // is 135 by 135.
        int size = activity.screenWidth / 8;
        // An empty avatar address is passed on as "" instead of being turned into an image URL,
        // with the default image handed to the loader.
        activity.imageLoader.loadImage(activity, item.avatarUrl.equals("") ? "" : ApiClient.getImageUrl(activity, item.avatarUrl, size, size), holder.avatarView, activity.defaultImage, size, size, null, 0);
        holder.nameView.setText(item.userName);
        // masterType 0 hides the badge. 1 picks the hpmaster mark, and any other non-zero value
        // picks the master mark.
        holder.badgeView.setVisibility(item.masterType == 0 ? View.GONE : View.VISIBLE);
        holder.badgeView.setImageResource(item.masterType == 1 ? R.drawable.second_user_mark_hpmaster : R.drawable.second_user_mark_master);
        holder.timeView.setText(item.createTime);
        holder.contentView.setText(item.content);
        // The pictures are set on every bind, shown or hidden, so a recycled row holds this
        // comment's images and not those of its earlier comment.
        holder.picsView.setVisibility(item.images.isEmpty() ? View.GONE : View.VISIBLE);
        holder.picsView.setImageResource(activity, item.images);
        // Re-tagged on every bind, so a reply tap on a recycled row names the comment now shown.
        holder.replyLayout.setTag(item);
        return convertView;
    }

    /** The reply button of a row. */
    public void onClick(View v) {
        WeShopCommentListView.replyTo(view, (CommentItem) v.getTag());
    }
}
