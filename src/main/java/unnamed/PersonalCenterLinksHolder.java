/*
 * View holder for a personal-center row. Its constructor keeps nothing, so every field starts null
 * until other code assigns it.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3699582.view.WeShopPersonalCenterView;

public final class PersonalCenterLinksHolder
{
  LinearLayout infoLayout;
  LinearLayout photoLayout;
  ImageView photoView;
  ImageView badgeView;
  TextView nameText;
  TextView phoneText;
  TextView addressText;
  TextView countText;

  PersonalCenterLinksHolder(WeShopPersonalCenterView centerView)
  {
  }
}
