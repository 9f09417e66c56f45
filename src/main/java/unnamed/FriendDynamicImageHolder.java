/*
 * Plain holder of the views of one WeShopFriendDynamicView row. It differs from
 * FriendDynamicTextHolder by having a LayoutImageView image grid in place of an extra text view.
 * Its fields are package-visible and are filled by the code that inflates the row.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3699582.component.LayoutImageView;
import cn.ralrotra.client3699582.component.RoundImageView;
import cn.ralrotra.client3699582.view.WeShopFriendDynamicView;

public final class FriendDynamicImageHolder
{
   RoundImageView avatar;
   TextView nameText;
   TextView timeText;
   TextView contentText;
   TextView infoText;
   LinearLayout contentLayout;
   LinearLayout actionLayout;
   ImageView iconImage;
   LayoutImageView imageGrid;

   FriendDynamicImageHolder(WeShopFriendDynamicView view)
   {
   }
}
