/*
 * Caches the child views of one comment row, so that CommentAdapter finds them once per inflated
 * row and then reuses them through the row's tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3699582.component.LayoutImageView;

final class CommentViewHolder
{
  ImageView actionIcon;
  ImageView avatar;
  ImageView badgeIcon;
  TextView contentText;
  LayoutImageView imageGrid;
  TextView nameText;
  TextView deleteText;
  TextView timeText;

  CommentViewHolder(CommentAdapter adapter)
  {
  }
}
