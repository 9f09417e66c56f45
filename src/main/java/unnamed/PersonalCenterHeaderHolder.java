/*
 * View holder whose fields are filled and read by other code. The constructor takes the personal
 * center view but keeps nothing, so every field starts null.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3699582.component.LayoutImageView;
import cn.ralrotra.client3699582.component.RoundImageView;
import cn.ralrotra.client3699582.view.WeShopPersonalCenterView;

public final class PersonalCenterHeaderHolder
{
  LayoutImageView badgeImage;
  RoundImageView avatarView;
  TextView nameText;
  TextView levelText;
  TextView pointsText;
  TextView couponText;
  LinearLayout rowLayout;
  View divider;
  ImageView arrowView;

  PersonalCenterHeaderHolder(WeShopPersonalCenterView view)
  {
  }
}
