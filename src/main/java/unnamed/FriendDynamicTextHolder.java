/*
 * Plain holder of the views of one text-only WeShopFriendDynamicView row. It matches
 * FriendDynamicImageHolder except that an extra TextView takes the image grid's place. Its fields
 * are package-visible for the code that fills them.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3699582.component.RoundImageView;
import cn.ralrotra.client3699582.view.WeShopFriendDynamicView;

public final class FriendDynamicTextHolder
{
   RoundImageView avatar;
   TextView nameText;
   TextView timeText;
   TextView contentText;
   TextView infoText;
   LinearLayout contentLayout;
   LinearLayout actionLayout;
   ImageView iconImage;
   TextView extraText;

   FriendDynamicTextHolder(WeShopFriendDynamicView view)
   {
   }
}
