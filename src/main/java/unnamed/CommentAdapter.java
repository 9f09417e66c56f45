/*
 * Feeds a list view with comment rows for a WeShopDetailPageView, binding each CommentItem to a
 * recycled row whose CommentViewHolder caches its child views. getView shows or hides each field
 * depending on whether the item's value is empty. It attaches click listeners that carry this
 * adapter, the item and its position, so the delete, reply and user handlers reach the same page
 * view and the same items list. Deletion code elsewhere removes entries from the items field
 * directly and then refreshes the page's adapter.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3699582.R;
import cn.ralrotra.client3699582.component.LayoutImageView;
import cn.ralrotra.client3699582.view.WeShopDetailPageView;

import java.util.ArrayList;

public final class CommentAdapter extends BaseAdapter
{
   /**
    * Package-visible so the listeners and posted runnables can reach the page's activity, handler
    * and views through the adapter.
    */
   final WeShopDetailPageView pageView;
   private LayoutInflater inflater;

   /**
    * Raw list that getView casts entry by entry to CommentItem, so any other element type fails
    * with ClassCastException; the listener classes read and remove entries here too.
    */
   ArrayList items;

   /**
    * Result of HashUtil.dipToPx for 40, used as both width and height for the avatar's image URL
    * and for the loader's target size.
    */
   private int avatarSize;

   /**
    * The activity is taken from the page view, so the page must already have one when the adapter
    * is built.
    */
   public CommentAdapter(WeShopDetailPageView view, ArrayList listItems)
   {
      this.pageView = view;
      this.inflater = LayoutInflater.from(WeShopDetailPageView.getActivity(this.pageView));
      this.items = listItems;

      this.avatarSize = HashUtil.dipToPx(WeShopDetailPageView.getActivity(view), 40f);
   }

   @Override
   public final int getCount()
   {
      return this.items.size();
   }

   @Override
   public final Object getItem(int position)
   {
      // Returns the raw entry; callers cast it to CommentItem themselves.
      return this.items.get(position);
   }

   @Override
   public final long getItemId(int position)
   {
      // The id is just the position, so after a deletion every later row's id moves down by one.
      return position;
   }

   @Override
   public final View getView(int position, View convertView, ViewGroup parent)
   {
      // A null entry skips all binding and returns convertView exactly as it was passed in.
      CommentItem item = (CommentItem) this.items.get(position);

      if (item != null)
      {
         CommentViewHolder holder;
         // A row is inflated only when there is nothing to recycle; the holder is stored in the
         // tag so later binds skip every findViewById.
         if (convertView == null)
         {
            convertView = this.inflater.inflate(R.layout.comment_list_item, null);

            holder = new CommentViewHolder(this);
            holder.avatar = (ImageView) convertView.findViewById(R.id.comment_avatar);
            holder.nameText = (TextView) convertView.findViewById(R.id.comment_user);
            holder.badgeIcon = (ImageView) convertView.findViewById(R.id.comment_user_icon);
            holder.timeText = (TextView) convertView.findViewById(R.id.comment_createtime);
            holder.contentText = (TextView) convertView.findViewById(R.id.comment_content);
            holder.actionIcon = (ImageView) convertView.findViewById(R.id.comment_action);
            holder.deleteText = (TextView) convertView.findViewById(R.id.comment_delete);
            holder.imageGrid = (LayoutImageView) convertView.findViewById(R.id.comment_images);

            convertView.setTag(holder);
         }
         else
         {
            // A recycled view's tag is the holder set when it was inflated, so convertView must
            // come from this adapter's own rows.
            holder = (CommentViewHolder) convertView.getTag();
         }
         
         // Every field's visibility is set on every bind, because a recycled row still shows the
         // previous item's state.
         if ((item.images == null) || (item.images.size() <= 0)) {
           holder.imageGrid.setVisibility(View.GONE);
         } else {
           holder.imageGrid.setVisibility(View.VISIBLE);
           holder.imageGrid.setImageResource(WeShopDetailPageView.getActivity(this.pageView), item.images);
         }

         // avatarUrl, userName, createTime and content must be non-null, since equals is called on
         // each of them; an empty string hides the matching view.
         if (!item.avatarUrl.equals(""))
         {
            holder.avatar.setVisibility(View.VISIBLE);
            // The URL asks for an avatarSize by avatarSize image, and the activity's defaultImage
            // is passed to the loader along with the same size.
            WeShopDetailPageView.getActivity(this.pageView).imageLoader.loadImage(WeShopDetailPageView.getActivity(this.pageView), ApiClient.getImageUrl(WeShopDetailPageView.getActivity(this.pageView), item.avatarUrl, this.avatarSize, this.avatarSize), holder.avatar, WeShopDetailPageView.getActivity(this.pageView).defaultImage, this.avatarSize, this.avatarSize, null, 0);
         }
         else
         {
            holder.avatar.setVisibility(View.GONE);
         }

         if (!item.userName.equals(""))
         {
            holder.nameText.setVisibility(View.VISIBLE);
            holder.nameText.setText(item.userName);
         }
         else
         {
            holder.nameText.setVisibility(View.GONE);
         }

         // Zero hides the badge, 1 shows the hpmaster mark, and any other value shows the master
         // mark; for example, 2 gives second_user_mark_master.
         if (item.masterType != 0)
         {
            holder.badgeIcon.setVisibility(View.VISIBLE);

            if (item.masterType == 1)
            {
               holder.badgeIcon.setImageResource(R.drawable.second_user_mark_hpmaster);
            }
            else
            {
               holder.badgeIcon.setImageResource(R.drawable.second_user_mark_master);
            }
         }
         else
         {
            holder.badgeIcon.setVisibility(View.GONE);
         }

         if (!item.createTime.equals(""))
         {
            holder.timeText.setVisibility(View.VISIBLE);
            holder.timeText.setText(item.createTime);
         }
         else
         {
            holder.timeText.setVisibility(View.GONE);
         }

         if (!item.content.equals(""))
         {
            holder.contentText.setVisibility(View.VISIBLE);
            holder.contentText.setText(item.content);
         }
         else
         {
            holder.contentText.setVisibility(View.GONE);
         }

         // deleteText shows only for deletable comments, and its listener is
         // CommentDeleteClickListener.
         if (item.canDelete)
         {
            holder.deleteText.setVisibility(View.VISIBLE);
         }
         else
         {
            holder.deleteText.setVisibility(View.GONE);
         }
         
         // Listeners are replaced on every bind, so a recycled row never keeps the previous item
         // or position; the delete listener is set even while its text is hidden.
         holder.deleteText.setOnClickListener(new CommentDeleteClickListener(this, item, position));
         holder.actionIcon.setOnClickListener(new CommentReplyClickListener(this, item, position));
         // The avatar listener acts only for comments whose hpUid is above zero.
         holder.avatar.setOnClickListener(new CommentUserClickListener(this, item));
      }

      return convertView;
   }
}
