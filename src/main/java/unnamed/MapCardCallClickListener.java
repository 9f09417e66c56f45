/*
 * Opens the phone dialer with the card's number filled in. ACTION_DIAL leaves placing the call to
 * the user, so no call permission is needed.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.ralrotra.client3699582.MapCardActivity;

/**
 * Opens the dialer with the card's phone number.
 */
final class MapCardCallClickListener implements View.OnClickListener {
  private MapCardUpdateTask parent;

  MapCardCallClickListener(final MapCardUpdateTask parent) {
    this.parent = parent;
  }

  @Override public final void onClick(final View v) {
    // The number is read at click time, so it reflects the card info the activity holds then.
    Uri uri = Uri.parse("tel:" + MapCardActivity.getCardInfo(parent.activity).phone);
    Intent intent = new Intent(Intent.ACTION_DIAL, uri);
    parent.activity.startActivity(intent);
  }
}
