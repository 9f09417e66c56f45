/*
 * Fills the map card screen from the activity's card info. It starts loading the card image into
 * the image view at the activity's image size, and sets the title, about, address and phone text.
 * It also makes the call area open the dialer and uses the card title as the screen title. It sets
 * view text directly, so it must run on the UI thread.
 */
package unnamed;

import cn.ralrotra.client3699582.MapCardActivity;

/**
 * Parallel task for updating the card.
 */
public final class MapCardUpdateTask implements Runnable {
  public final MapCardActivity activity;

  public MapCardUpdateTask(final MapCardActivity activity) {
    this.activity = activity;
  }

  @Override public final void run() {
    // The same width and height are used both to build the image address and for the loader, which
    // also gets the activity's handler.
    activity.imageLoader.loadImage(activity, ApiClient
        .getImageUrl(activity, MapCardActivity.getCardInfo(activity).image, MapCardActivity.getImageWidth(activity), MapCardActivity.getImageHeight(activity)),
        MapCardActivity.getImageView(activity), activity.handler, MapCardActivity.getImageWidth(activity), MapCardActivity
            .getImageHeight(activity), null, 0);
    MapCardActivity.getTitleView(activity).setText(MapCardActivity.getCardInfo(activity).title);
    MapCardActivity.getAboutView(activity).setText(MapCardActivity.getCardInfo(activity).about);
    MapCardActivity.getLocationView(activity).setText(MapCardActivity.getCardInfo(activity).address);
    MapCardActivity.getPhoneView(activity).setText(MapCardActivity.getCardInfo(activity).phone);
    MapCardActivity.getCallLayout(activity).setOnClickListener(new MapCardCallClickListener(this));
    activity.setTitleText(MapCardActivity.getCardInfo(activity).title, null);
  }
}
