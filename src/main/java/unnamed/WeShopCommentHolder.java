/*
 * Holder for the views of one comment row, with package-visible fields set elsewhere. The
 * constructor ignores its WeShopCommentListView argument and stores nothing.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3699582.component.LayoutImageView;
import cn.ralrotra.client3699582.view.WeShopCommentListView;

public final class WeShopCommentHolder {
	ImageView avatarView;
	TextView nameView;
	ImageView badgeView;
	TextView contentView;
	TextView timeView;
	ImageView replyIconView;
	TextView likeCountView;
	LinearLayout replyLayout;
	TextView replyCountView;
	LayoutImageView picsView;
	
	WeShopCommentHolder(WeShopCommentListView view) {
	}
}
